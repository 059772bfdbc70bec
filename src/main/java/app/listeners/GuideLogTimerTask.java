/*
 * Timer task that runs a guide-screen tick on the UI thread and logs the residence time and
 * position each time. When the current page's residence time is used up, it advances the pager and
 * loads the next page's residence time. It shows and decrements the countdown, cancels the timer
 * and opens MainActivity only after the countdown drops below zero.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.module.common.Model.Constant;

import java.util.TimerTask;

/**
 * 引导页倒计时任务，输出停留时间日志
 */
public class GuideLogTimerTask extends TimerTask {
  public final GuideActivity activity;

  public GuideLogTimerTask(GuideActivity guideActivity) {
    this.activity = guideActivity;
  }

  @Override
  public void run() {
    activity.runOnUiThread(() -> {
      // Past the last page the pager is left alone, but the countdown and residence time keep
      // decrementing.
      if (GuideActivity.getPosition(activity) >= Constant.boots.size()) {
      } else {
        Log.d("demouser11", GuideActivity.getResidenceTime(activity) + " postion=" + GuideActivity.getPosition(activity));
        if (GuideActivity.getResidenceTime(activity) <= 0) {
          GuideActivity.incrementPosition(activity);
          // Moving past the last page returns from the lambda, so that tick neither updates the
          // text nor decrements.
          if (GuideActivity.getPosition(activity) >= Constant.boots.size()) return;
          GuideActivity.getViewPager(activity).setCurrentItem(GuideActivity.getPosition(activity));
          GuideActivity.setResidenceTime(activity, Constant.boots.get(GuideActivity.getPosition(activity)).getResidence_time());
        }
      }
      GuideActivity.getCountdownView(activity).setText("(" + GuideActivity.getCountdown(activity) + "s)");
      GuideActivity.decrementCountdown(activity);
      GuideActivity.decrementResidenceTime(activity);
      // The check is < 0, so a countdown of 3 shows 3, 2, 1 and 0, and leaves on the tick that
      // brings it to -1.
      if (GuideActivity.getCountdown(activity) < 0) {
        activity.timer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
      }
    });
  }
}
