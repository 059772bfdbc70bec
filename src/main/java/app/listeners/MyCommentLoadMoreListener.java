/*
 * Load-more listener for the comment list: when the refresh layout asks for more, it delegates to
 * the activity's loadComments.
 */
package app.listeners;

import com.veldato.bijie.activity.MyCommentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 我的评论刷新监听器
 */
public class MyCommentLoadMoreListener implements OnLoadMoreListener {

  public final MyCommentActivity activity;

  /**
   * Holds the activity whose loadComments is called; the refreshLayout argument is never used.
   */
  public MyCommentLoadMoreListener(MyCommentActivity activity) {this.activity = activity;}

  /**
   * Each load-more call reloads the comment list from the activity.
   */
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    activity.loadComments();
  }
}
