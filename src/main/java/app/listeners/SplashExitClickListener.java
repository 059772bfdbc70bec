/*
 * Dialog button handler on the splash screen. Whichever button was pressed, it ends the
 * application process through System.exit(0).
 */
package app.listeners;

import android.content.DialogInterface;

import com.veldato.bijie.activity.SplashActivity;

/**
 * 启动页对话框，点击后退出应用
 */
public class SplashExitClickListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public SplashExitClickListener(SplashActivity activity) {this.activity = activity;}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    System.exit(0);
    activity.finish();
  }
}
