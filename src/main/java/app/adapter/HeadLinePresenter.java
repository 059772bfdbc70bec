package app.adapter;

import com.veldato.bijie.activity.HeadLinePostActivity;
import com.veldato.module.common.Model.SubArticleModel;

import app.model.HeadLinePostModel;

/**
 * Asks the server for the play address of a headline post's video and hands it to the post's
 * screen.
 */
public class HeadLinePresenter {
    private final HeadLinePostModel model = new HeadLinePostModel();
    private final HeadLinePostActivity activity;

    public HeadLinePresenter(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    public void getVideoUrl(SubArticleModel.ListBean post) {
        model.getVideoUrl(post.getId(), post.getTablename(), post.getType(), post.getVideoId()).subscribe(activity::play, e -> activity.toast(e.getMessage()));
    }
}
