/*
 * Sets up process-wide state at start. It keeps itself in a static field for code that has no
 * Context, copies the server base URL into Constant.URL, and registers a receiver that posts the
 * current connected state on each connectivity broadcast.
 */
package com.veldato.module.common.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;

import org.greenrobot.eventbus.EventBus;

import base.news.lib.common.event.NetworkChangeEvent;

/**
 * The application. At start it reads the server's base URL from the app's settings.
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, so it is null before the application is created.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any request, because LoginActivity and RetrofitManager build their URLs
        // from Constant.URL.
        Constant.URL = getString(R.string.server_url);
        // Screens that play media follow the network through NetworkChangeEvent.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // The event carries the state at the time of the broadcast, not a change from
                // before. When there is no active network, it reports disconnected.
                EventBus.getDefault().post(new NetworkChangeEvent(info != null && info.isConnected()));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
