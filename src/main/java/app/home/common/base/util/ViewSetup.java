package app.home.common.base.util;

import android.app.Activity;
import android.view.View;

import base.news.lib.common.util.WebViewHelper;

/**
 * Keeps a channel's web page above the soft keyboard (see WebViewHelper).
 */
public class ViewSetup extends WebViewHelper {

    public ViewSetup(Activity activity, View root) {
        super(activity, root);
    }
}
