/*
 * On click, lets the orientation helper react to the tap and then opens the video player in window
 * fullscreen, passing the activity as context.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情全屏按钮点击监听。
 */
public class DemandFullscreenClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandFullscreenClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DemandDetailActivity.getOrientationUtils(activity).resolveByClick();
        activity.videoPlayer.startWindowFullscreen(activity, true, true);
    }
}
