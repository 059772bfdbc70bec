package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;

/**
 * 跳过引导页，进入主页
 */
public class GuideSkipClickListener implements View.OnClickListener {

  public final GuideActivity activity;

  public GuideSkipClickListener(GuideActivity activity) {this.activity = activity;}

  @Override
  public void onClick(View v) {
    // skipped is set before leaving; finish() removes the guide, so Back from MainActivity does
    // not return here.
    activity.skipped = true;
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }
}
