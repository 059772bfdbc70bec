/*
 * Passes the pull-to-refresh gesture on the My Comment screen to the activity's refresh method;
 * the RefreshLayout argument itself is not touched here.
 */
package app.listeners;

import com.veldato.bijie.activity.MyCommentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的评论页下拉刷新回调。
 */
public class CommentRefreshListener implements OnRefreshListener {
    private final MyCommentActivity activity;

    public CommentRefreshListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.refresh();
    }
}
