/*
 * Applies MyJoinCallback's results on the handler's thread. Message 0 builds a JoinAdapter over
 * the stored join list and attaches it with a vertical, non-reversed linear layout. Message 1
 * shows msg.obj as a toast.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.veldato.bijie.activity.MyJoinActivity;
import com.veldato.module.common.Model.AppActivityVoListBean;

import java.util.List;

/**
 * 我的报名活动数据处理
 */
public class MyJoinHandler extends Handler {
  public final MyJoinActivity activity;

  public MyJoinHandler(MyJoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      List<AppActivityVoListBean> appActivityVoList = MyJoinActivity.getJoinList(activity);
      // Each success creates a new adapter and layout manager, which replace what the recycler
      // view held before.
      MyJoinActivity.setJoinAdapter(activity, activity.new JoinAdapter(activity, appActivityVoList));
      LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
              false);
      MyJoinActivity.getJoinRecyclerView(activity).setLayoutManager(layoutManager);
      MyJoinActivity.getJoinRecyclerView(activity).setAdapter(MyJoinActivity.getJoinAdapter(activity));
    } else if (msg.what == 1) {
      activity.toast(msg.obj.toString());
    }
  }
}
