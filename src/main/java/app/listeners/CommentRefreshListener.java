package app.listeners;

import com.veldato.bijie.activity.MyCommentActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

/**
 * 我的评论页下拉刷新回调。
 */
public class CommentRefreshListener implements c_2 {
    private final MyCommentActivity activity;

    public CommentRefreshListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 refreshLayout) {
        // Pull-to-refresh only delegates to the activity's refresh().
        activity.refresh();
    }
}
