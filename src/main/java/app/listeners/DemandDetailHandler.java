/*
 * Handler for DemandDetailActivity. Message code 1 refreshes the view, code 2 redisplays the
 * activity's current demand, and any other code is ignored.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情页消息处理
 */
public class DemandDetailHandler extends Handler {
  public final DemandDetailActivity activity;

  public DemandDetailHandler(DemandDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      activity.refreshView();
    } else if (msg.what == 2) {
      activity.showDemand(activity.demand);
    }
  }
}
