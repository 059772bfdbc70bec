/*
 * Runnable whose run calls loadJoinList on MyJoinActivity, so the list load can be posted or
 * scheduled.
 */
package app.listeners;

import com.veldato.bijie.activity.MyJoinActivity;

/**
 * 我的报名活动刷新回调
 */
public class MyJoinRefreshRunnable implements Runnable {
  public final MyJoinActivity activity;

  public MyJoinRefreshRunnable(MyJoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadJoinList();
  }
}
