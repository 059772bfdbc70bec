/*
 * Handles paged article results for SpecialTopicActivity. Every response first ends both the
 * refresh and the load-more animation. A non-empty body is parsed as ResultData<Article>: the
 * first page clears the list before its articles are appended, and load-more stays enabled until
 * the last page arrives. A failure shows the offline page only when the network is down.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

/**
 * 专题列表数据监听器
 */
public class SpecialTopicListener implements DisposeDataListener {
  public final SpecialTopicActivity activity;

  public SpecialTopicListener(SpecialTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String str) {
    SpecialTopicActivity.getRefreshLayout(activity).finishRefresh();
    SpecialTopicActivity.getRefreshLayout(activity).finishLoadMore();
    Gson gson = new Gson();
    // An empty body ends the animations but leaves the list and the view state unchanged.
    if (!TextUtils.isEmpty(str)) {
      ResultData<Article> articles = gson.fromJson(str, new ArticleResultTypeToken(this).getType());
      if(articles.isIsFirstPage()){
        SpecialTopicActivity.getArticleList(activity).clear();
      }
      SpecialTopicActivity.getRefreshLayout(activity).setEnableLoadMore(!articles.isIsLastPage());
      SpecialTopicActivity.getArticleList(activity).addAll(articles.getList());
      SpecialTopicActivity.getTopicAdapter(activity).setLoaded(true);
      SpecialTopicActivity.getTopicAdapter(activity).notifyDataSetChanged();
      // The empty page appears only when there are no items and the topic has no header image URL,
      // so a topic with a header still shows its content.
      if (SpecialTopicActivity.getTopicAdapter(activity).getItemCount() == 0  && SpecialTopicActivity.getTopic(activity).getSpecial_head_url() == null) {
        activity.showEmpty();//内容空白页面
      } else {
        activity.showContent();
      }
    }
  }

  @Override
  public void onFailure(String errMsg) {
    SpecialTopicActivity.getRefreshLayout(activity).finishRefresh();
    SpecialTopicActivity.getRefreshLayout(activity).finishLoadMore();
    if (!SpecialTopicActivity.isNetworkConnected(activity)) {//网络断开，显示加载失败页面
      activity.showOffLine();
    }
  }
}
