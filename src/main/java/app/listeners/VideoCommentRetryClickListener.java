/*
 * On click, returns the comment area to its content state and loads comments again for the
 * activity's articleid, passing "1" as the first argument.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.VideoOrAudioDetailActivity;

public class VideoCommentRetryClickListener implements View.OnClickListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoCommentRetryClickListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCommentContent();
        this.activity.loadComments("1", this.activity.articleid);
    }
}
