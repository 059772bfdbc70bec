package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LiveDetailActivity;

import d.t.a.c.b_2;

/**
 * Player callback for the live detail screen. Each override calls super first, then changes the
 * loading view, orientation or fullscreen state.
 */
public class LiveVideoCallback extends b_2 {
    public final LiveDetailActivity activity;

    public LiveVideoCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(String url, Object... objects) {
        super.h(url, objects);
        LiveDetailActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
        this.activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void j(String url, Object... objects) {
        super.j(url, objects);
        // The orientation helper may be absent, so it is checked before returning to portrait.
        if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
            LiveDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
        }

    }

    @Override
    public void m(String url, Object... objects) {
        super.m(url, objects);
        LiveDetailActivity.getOrientationUtils(this.activity).setEnable(true);
        LiveDetailActivity.setFullScreen(this.activity, true);
    }
}
