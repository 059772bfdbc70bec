/*
 * When the screenshot dialog is dismissed, this clears the activity's QR-checked flag. It also
 * deletes the screenshot stored as the activity's time value plus ".png" in the "screen" folder of
 * external storage. If the file is absent, delete simply returns false.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.bijie.activity.BaseWebViewActivity;

import java.io.File;

/**
 * 截屏对话框关闭监听器，关闭时删除截图文件
 */
public class ScreenshotDismissListener implements DialogInterface.OnDismissListener {
  public final BaseWebViewActivity baseWebViewActivity;

  public ScreenshotDismissListener(BaseWebViewActivity baseWebViewActivity) {
    this.baseWebViewActivity = baseWebViewActivity;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    baseWebViewActivity.qrChecked = false;
    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/screen", baseWebViewActivity.time+".png");
    file.delete();
  }
}
