/*
 * Click listener that finishes MyJoinActivity, which returns the user to the screen beneath it.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.MyJoinActivity;

/**
 * 我的报名活动关闭当前页面
 */
public class MyJoinCloseClickListener implements View.OnClickListener {
  public final MyJoinActivity activity;

  public MyJoinCloseClickListener(MyJoinActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
