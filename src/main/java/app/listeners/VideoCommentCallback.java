/*
 * Comment listener for the video or audio detail screen. A non-empty string is parsed as Comment,
 * its top and then normal comments are appended to the activity's list, and refreshComments is
 * called directly. An empty string shows the empty view, and a failure shows the offline view.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.module.common.Model.Comment;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

public class VideoCommentCallback implements DisposeDataListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoCommentCallback(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errMsg) {
        this.activity.showCommentOffline();
    }

    @Override
    public void onSuccess(String responsObj) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responsObj)) {
            Comment comment = gson.fromJson(responsObj, Comment.class);
            // The refresh below runs even when parsing gives null, so the list is redrawn
            // unchanged.
            if (comment != null) {
                if (comment.getTopList() != null && comment.getTopList().size() > 0) {
                    // Lists that are null or empty are skipped, and both lists are appended in
                    // order, top before normal.
                    VideoOrAudioDetailActivity.getComments(this.activity).addAll(comment.getTopList());
                }

                if (comment.getNormalList() != null && comment.getNormalList().size() > 0) {
                    VideoOrAudioDetailActivity.getComments(this.activity).addAll(comment.getNormalList());
                }
            }

            this.activity.refreshComments();
        } else {
            this.activity.showCommentEmpty();
        }

    }
}
