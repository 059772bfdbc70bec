package app.core.common.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Social sign-in helper: whether the QQ client is installed, and the hand-over of a WeChat
 * authorization to the WeChat client.
 */
public class SocialAuthHelper {
    public final Activity activity;

    public SocialAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the WeChat client, or says that it is missing. */
    public void requestWeixinAuth() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            Toast.makeText(activity, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
