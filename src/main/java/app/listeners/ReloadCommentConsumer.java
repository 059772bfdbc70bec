/*
 * RxJava consumer that calls the page's reloadCommentPage JavaScript function with no arguments
 * when it receives true, and ignores false.
 */
package app.listeners;

import com.veldato.bijie.activity.BaseWebViewActivity;

import io.reactivex.functions.Consumer;

/**
 * 为 true 时刷新网页中的评论
 */
public class ReloadCommentConsumer implements Consumer<Boolean> {

  public final BaseWebViewActivity activity;

  public ReloadCommentConsumer(BaseWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean isRefresh) {
    if (isRefresh) {
      activity.webView.callJs("reloadCommentPage", new String[0]);
    }
  }
}
