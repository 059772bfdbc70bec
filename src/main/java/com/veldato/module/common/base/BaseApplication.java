package com.veldato.module.common.base;

import android.app.Application;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;

/**
 * The application. At start it reads the server's base URL from the app's settings.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Constant.URL = getString(R.string.server_url);
    }
}
