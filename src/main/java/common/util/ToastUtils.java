package common.util;

import android.widget.Toast;

import com.veldato.module.common.base.BaseApplication;

/**
 * Short toasts shown through the application context, for callers that hold no context.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
