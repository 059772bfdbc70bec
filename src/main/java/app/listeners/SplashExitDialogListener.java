/*
 * Splash-screen dialog click handler that ignores which button was pressed and ends the
 * application process with System.exit(0).
 */
package app.listeners;

import android.content.DialogInterface;

import com.veldato.bijie.activity.SplashActivity;

/**
 * 启动页对话框监听器，点击后退出应用
 */
public class SplashExitDialogListener implements DialogInterface.OnClickListener {

  public final SplashActivity activity;

  public SplashExitDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    System.exit(0);
    activity.finish();
  }
}
