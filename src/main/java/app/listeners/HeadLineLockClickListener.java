/*
 * Player lock callback for the headline post screen that passes each lock change to that screen's
 * orientation helper.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.HeadLinePostActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public final class HeadLineLockClickListener implements LockClickListener {
    public final HeadLinePostActivity headLinePostActivity;

    /**
     * There is no null check on the orientation helper here, so the helper must exist before the
     * player reports a lock change.
     */
    @Override
    public final void onClick(View view, boolean locked) {
        // Orientation is enabled exactly when the second argument is false.
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).setEnable(!locked);
    }

    public HeadLineLockClickListener(HeadLinePostActivity headLinePostActivity) {
        this.headLinePostActivity = headLinePostActivity;
    }
}
