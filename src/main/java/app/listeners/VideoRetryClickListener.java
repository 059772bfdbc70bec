/*
 * Retry handler that shows the activity's main content again and then runs initData to reload the
 * screen's data.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.VideoOrAudioDetailActivity;

public class VideoRetryClickListener implements View.OnClickListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoRetryClickListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showContent();
        this.activity.initData();
    }
}
