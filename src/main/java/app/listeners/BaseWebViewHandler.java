/*
 * Handles messages sent to the web view activity's handler, dismissing its download dialog or
 * showing a toast depending on the message code.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.veldato.bijie.activity.BaseWebViewActivity;

/**
 * 基类 WebView 异步消息处理。
 */
public class BaseWebViewHandler extends Handler {
    private final BaseWebViewActivity activity;

    public BaseWebViewHandler(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 0 and 1 do nothing; case 0 tolerates a dialog that was never created.
        switch (msg.what) {
            case 0: // 关闭下载对话框
                if (null != activity.downloadDialog) {
                    activity.downloadDialog.dismiss();
                }
                break;
            case 1: // 没有可用的App
                activity.toast("没有App可以打开");
                break;
        }
    }
}
