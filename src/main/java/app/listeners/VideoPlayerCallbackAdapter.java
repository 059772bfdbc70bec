/*
 * Player callbacks for the video in HeadLinePostActivity, built on GSYSampleCallBack. Each
 * override first passes a copy of its arguments to the base class. Leaving full screen then calls
 * backToProtVideo on the activity's OrientationUtils, and once the video is prepared, orientation
 * handling is enabled and the activity's fullscreen flag is set. onAutoComplete adds nothing
 * beyond the base call.
 */
package app.listeners;

import com.veldato.bijie.activity.HeadLinePostActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.Arrays;

public final class VideoPlayerCallbackAdapter extends GSYSampleCallBack {
    public final HeadLinePostActivity headLinePostActivity;

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, Arrays.copyOf(objects, objects.length));
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, Arrays.copyOf(objects, objects.length));
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).backToProtVideo();
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, Arrays.copyOf(objects, objects.length));
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).setEnable(true);
        HeadLinePostActivity.setFullscreen(headLinePostActivity, true);
    }

    public VideoPlayerCallbackAdapter(HeadLinePostActivity headLinePostActivity) {
        this.headLinePostActivity = headLinePostActivity;
    }
}
