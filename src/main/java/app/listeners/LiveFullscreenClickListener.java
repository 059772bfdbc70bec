/*
 * On click, the orientation utils first resolve the screen rotation, and then the live player
 * opens its full-screen window, hiding the action bar and status bar as the two true flags ask.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LiveDetailActivity;

public class LiveFullscreenClickListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveFullscreenClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        LiveDetailActivity.getOrientationUtils(this.activity).resolveByClick();
        this.activity.videoPlayer.startWindowFullscreen(this.activity, true, true);
    }
}
