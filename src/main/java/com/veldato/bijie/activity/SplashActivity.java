/*
 * While offline, initData shows a dialog that can only exit. Otherwise it sends the configuration
 * request to ConfigDataListener and then starts the stored log-in with requestUser.
 * requestBootData is public and is not called in this file, so the listeners decide when the boot
 * pages are fetched. Back asks for confirmation before leaving.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.BootDataListener;
import app.listeners.ConfigDataListener;
import app.listeners.SplashExitClickListener;
import app.listeners.SplashExitDialogListener;
import app.listeners.SplashUserListener;
import app.listeners.SplashUserUpdateListener;
import common.util.SpUtils;

/**
 * The launcher. It loads the configuration, then the stored user's log-in, then the boot pages;
 * BootDataListener opens GuideActivity or MainActivity from there.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
    }

    @Override
    public void initData() {
        if (!mNetConnected) {
            // setCancelable(false) stops back and outside taps from dismissing it, so the exit
            // button is the only way out.
            new AlertDialog.Builder(this).setMessage(R.string.splash_no_network).setCancelable(false)
                    .setPositiveButton(R.string.splash_exit, new SplashExitDialogListener(this)).show();
            return;
        }
        RequestUtils.getRequest(RequestUrl.getConfig, null, new ConfigDataListener(this));
        requestUser();
    }

    /** Logs the stored user in again: by password or by the QQ openid, as LoginActivity stored it. */
    public void requestUser() {
        // With no stored login type neither branch runs and no log-in request is made.
        String loginType = SpUtils.getString(this, "loginType", null);
        if ("password".equals(loginType)) {
            RequestParams params = new RequestParams();
            // Missing stored values are sent as empty strings.
            params.put("name", SpUtils.getString(this, "name", ""));
            params.put("password", SpUtils.getString(this, "password", ""));
            RequestUtils.postRequest(RequestUrl.login, params, new SplashUserListener(this));
        } else if ("qq".equals(loginType)) {
            JSONObject body = new JSONObject();
            try {
                body.put("loginType", "qq");
                // The openid goes nested as {"openid": ...} under "qqParams"; JSONObject.put
                // returns the object, which allows the chained call.
                body.put("qqParams", new JSONObject().put("openid", SpUtils.getString(this, "openid", "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The QQ log-in uses its own URL and SplashUserUpdateListener, not the password
            // branch's listener.
            RequestUtils.postRequest(Constant.URL + "app/user/authorizedLogin", body, new SplashUserUpdateListener(this));
        }
    }

    public void requestBootData() {
        RequestUtils.getRequest(RequestUrl.bootList, null, new BootDataListener(this));
    }

    @Override
    public void onBackPressed() {
        // The cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.splash_exit_confirm)
                .setPositiveButton(R.string.splash_exit, new SplashExitClickListener(this))
                .setNegativeButton(R.string.splash_cancel, null).show();
    }
}
