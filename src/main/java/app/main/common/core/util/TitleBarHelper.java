package app.main.common.core.util;

import android.app.Activity;
import android.view.View;

import base.news.lib.common.util.WebViewHelper;

/**
 * Keeps the page below its title bar above the soft keyboard (see WebViewHelper).
 */
public class TitleBarHelper extends WebViewHelper {

    public TitleBarHelper(Activity activity, View root) {
        super(activity, root);
    }
}
