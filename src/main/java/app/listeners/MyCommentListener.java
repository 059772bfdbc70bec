/*
 * Handles the my-comments request for MyCommentActivity. A successful response is cached under the
 * "mycomments" preference key, parsed into a MyCommentItem, appended to the activity's comment
 * list and pushed to the adapter. On failure it rebuilds from that cache if the device reports a
 * connection, and shows the offline view if it does not. Both data paths end by showing the empty
 * page or the content, based on the adapter's item count.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.MyCommentActivity;
import com.veldato.module.common.Model.MyCommentItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.util.SpUtils;

/**
 * 我的评论监听器
 */
public class MyCommentListener implements DisposeDataListener {

  public final MyCommentActivity activity;

  public MyCommentListener(MyCommentActivity activity) {this.activity = activity;}

  @Override
  public void onSuccess(String str) {
    activity.showContent();
    Gson gson = new Gson();
    // The raw JSON is saved before parsing so onFailure can rebuild the list from it later.
    SpUtils.putString(activity, "mycomments", str);
    MyCommentActivity.setCommentItem(activity, gson.fromJson(str, MyCommentItem.class));
    // New items are appended to the existing list, not swapped in.
    MyCommentActivity.getCommentList(activity).addAll(MyCommentActivity.getCommentItem(activity).getList());
    MyCommentActivity.getCommentAdapter(activity).setData(MyCommentActivity.getCommentList(activity));
    MyCommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
    if (MyCommentActivity.getCommentAdapter(activity).getItemCount() == 0) {
      activity.showEmpty(R.string.content_null, R.mipmap.img_none);//内容空白页面
    } else {
      activity.showContent();
    }
  }

  @Override
  public void onFailure(String errMsg) {
    if (MyCommentActivity.isNetworkConnected(activity)) {//网络正常时读取缓存的评论
      String valueString = SpUtils.getString(activity, "mycomments", null);
      Gson gson = new Gson();
      if (!TextUtils.isEmpty(valueString)) {
        MyCommentActivity.setCommentItem(activity, gson.fromJson(valueString, MyCommentItem.class));
        // A cached value that parses to null returns at once, leaving the views as they were.
        if (MyCommentActivity.getCommentItem(activity) == null) {
          return;
        }
        // The cache path gives the adapter the cached item's list directly and leaves the
        // activity's comment list unchanged.
        MyCommentActivity.getCommentAdapter(activity).setData(MyCommentActivity.getCommentItem(activity).getList());
        MyCommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
        if (MyCommentActivity.getCommentAdapter(activity).getItemCount() == 0) {
          activity.showEmpty(R.string.content_null, R.mipmap.img_none);//内容空白页面
        } else {
          activity.showContent();
        }
      }
    } else {
      activity.showOffLine();//断网提示
    }
  }
}
