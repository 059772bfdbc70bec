/*
 * Applies one status-bar style through ImmersionBar: a white background with dark icons. The three
 * other public methods only forward to init, so each gives the same result.
 */
package com.app.main.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Gives a screen a white status bar with dark icons.
 */
public class StatusBarUtil {

    public static void init(Activity activity) {
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }

    public static void setStatusBar(Activity activity) {
        init(activity);
    }

    public static void initStatusBar(Activity activity) {
        init(activity);
    }

    public static void applyStatusBar(Activity activity) {
        init(activity);
    }
}
