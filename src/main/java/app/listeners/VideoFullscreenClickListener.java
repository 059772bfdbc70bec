/*
 * Full-screen button handler for the video in HeadLinePostActivity. It first lets the activity's
 * OrientationUtils react to the click, then switches the player found by R.id.videoplay into
 * window full screen, with both boolean flags set to true.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.HeadLinePostActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoFullscreenClickListener implements View.OnClickListener {
    public final HeadLinePostActivity headLinePostActivity;
    public VideoFullscreenClickListener(HeadLinePostActivity headLinePostActivity) {
        this.headLinePostActivity = headLinePostActivity;
    }

    @Override
    public final void onClick(View it) {
        HeadLinePostActivity.getOrientationUtils(headLinePostActivity).resolveByClick();
        ((StandardGSYVideoPlayer) headLinePostActivity.findView(R.id.videoplay)).startWindowFullscreen(headLinePostActivity, true, true);
    }
}
