package app.listeners;

import com.veldato.bijie.activity.HeadLinePostActivity;

import d.t.a.c.b_2;

import java.util.Arrays;

/**
 * Player callbacks for the post video. Each override calls super first with a copy of the varargs.
 */
public final class VideoPlayerCallbackAdapter extends b_2 {
    public final HeadLinePostActivity headLinePostActivity;

    @Override
    public void h(String url, Object... objects) {
        super.h(url, Arrays.copyOf(objects, objects.length));
    }

    @Override
    public void j(String url, Object... objects) {
        super.j(url, Arrays.copyOf(objects, objects.length));
        // Orientation returns through backToProtVideo after the super call.
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).backToProtVideo();
    }

    @Override
    public void m(String url, Object... objects) {
        super.m(url, Arrays.copyOf(objects, objects.length));
        // Orientation is re-enabled and the activity is marked fullscreen.
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).setEnable(true);
        HeadLinePostActivity.setFullscreen(headLinePostActivity, true);
    }

    public VideoPlayerCallbackAdapter(HeadLinePostActivity headLinePostActivity) {
        this.headLinePostActivity = headLinePostActivity;
    }
}
