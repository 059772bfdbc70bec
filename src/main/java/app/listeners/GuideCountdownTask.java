/*
 * Timer task that runs one guide-screen tick on the UI thread. It moves the pager on when the
 * current page's residence time is used up, shows and decrements the overall countdown, and opens
 * MainActivity when that countdown reaches zero. Position, countdown and residence time are held
 * on GuideActivity.
 */
package app.listeners;

import android.content.Intent;

import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.module.common.Model.Constant;

import java.util.TimerTask;

/**
 * 引导页倒计时任务
 */
public class GuideCountdownTask extends TimerTask {
  public final GuideActivity activity;

  public GuideCountdownTask(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runOnUiThread(() -> {
      // Example with 3 pages: a residence time of 0 at position 0 moves to page 1 and loads page
      // 1's residence time. Once the position reaches 3, the early return skips that tick's
      // display and decrements.
      if (GuideActivity.getPosition(activity) < Constant.boots.size() && GuideActivity.getResidenceTime(activity) <= 0) {
        GuideActivity.incrementPosition(activity);
        if (GuideActivity.getPosition(activity) >= Constant.boots.size()) return;
        GuideActivity.getViewPager(activity).setCurrentItem(GuideActivity.getPosition(activity));
        GuideActivity.setResidenceTime(activity, Constant.boots.get(GuideActivity.getPosition(activity)).getResidence_time());
      }
      GuideActivity.getCountdownView(activity).setText("(" + GuideActivity.getCountdown(activity) + "s)");
      GuideActivity.decrementCountdown(activity);
      GuideActivity.decrementResidenceTime(activity);
      // With <= 0, a countdown of 3 shows 3, 2, 1 and then leaves on the tick that brings it to 0.
      if (GuideActivity.getCountdown(activity) <= 0) {
        activity.timer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
      }
    });
  }
}
