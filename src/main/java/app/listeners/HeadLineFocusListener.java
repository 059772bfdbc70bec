package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.HeadLinePostActivity;

import d.t.a.c.g_2;

public final class HeadLineFocusListener implements g_2 {
    public final HeadLinePostActivity headLinePostActivity;

    @Override
    public final void a(View view, boolean locked) {
        // Orientation is enabled exactly when the second argument is false.
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).setEnable(!locked);
    }

    public HeadLineFocusListener(HeadLinePostActivity headLinePostActivity) {
        this.headLinePostActivity = headLinePostActivity;
    }
}
