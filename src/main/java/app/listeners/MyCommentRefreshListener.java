package app.listeners;

import com.veldato.bijie.activity.MyCommentActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * 我的评论刷新监听器
 */
public class MyCommentRefreshListener implements a_2 {

  public final MyCommentActivity activity;

  public MyCommentRefreshListener(MyCommentActivity activity) {this.activity = activity;}

  /**
   * Each refresh that arrives through b reloads the comment list from the activity.
   */
  @Override
  public void b(h_2 refreshLayout) {
    activity.loadComments();
  }
}
