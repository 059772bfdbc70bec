/*
 * A settings screen that sends taps on its rows to other screens, turns push notifications on or
 * off, and logs the user out. initView looks up the views, and initListener and initData then use
 * them, so both depend on initView having run first. initData registers with EventBus and sets the
 * switch from the saved push state, and onDestroy unregisters. Logging out clears the shared login
 * state in Constant and the stored login keys, then posts events. This activity's own refresh
 * subscriber also receives the logout event and hides the logout row, which onResume otherwise
 * shows or hides from the login state.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.activity.UserProtocolWebViewActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.utils.shared.prefs.PreferenceHelper;
import app.main.client.callback.PushStatusCallback;
import com.app.main.util.StatusBarUtil;
import app.core.common.lib.event.LogoutEvent;
import common.util.SpUtils;
import app.main.common.base.api.DemandFavoriteApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled by initView, and prefs is set in initData; savePushStatus reads
 * prefs, so it needs initData to have run.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    public ConstraintLayout about;
    public ImageView ivBack;
    public ConstraintLayout privacyPolicyLayout;
    public ConstraintLayout licenseLayout;
    public ConstraintLayout bindAccountLayout;
    public ConstraintLayout downloadLayout;
    public TextView logoutView;
    public Switch pushSwitch;
    public PreferenceHelper prefs;
    @Override
    public void initData() {
        // While registered, refresh receives every LogoutEvent, including the one this screen
        // posts itself on logout.
        EventBus.getDefault().register(this);
        prefs = PreferenceHelper.getInstance();
        // If nothing is stored yet the default is true, so the switch starts on until the user
        // turns it off.
        boolean pushStatus = prefs.getBoolean(Constant.JGPushStatus,true);
        pushSwitch.setChecked(pushStatus);
    }

    @Override
    public void initListener() {
        // A click listener fires only on user taps, so the setChecked call in initData sends no
        // request. After a tap, isChecked already holds the new state, which is what gets sent.
        pushSwitch.setOnClickListener(view -> savePushStatus(pushSwitch.isChecked()));
        logoutView.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        bindAccountLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        about.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        logoutView = $(R.id.logoutView);
        pushSwitch = $(R.id.pushSwitch);
        privacyPolicyLayout = $(R.id.privacyPolicyLayout);
        licenseLayout = $(R.id.licenseLayout);
        bindAccountLayout = $(R.id.bindAccountLayout);
        downloadLayout = $(R.id.downloadLayout);
        about = ($(R.id.about));
        ivBack = ($(R.id.ivBack));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.downloadLayout:
                startActivity(new Intent(this, AudioDownLoadManagerActivity.class));
                break;
            case R.id.bindAccountLayout:
                // A user who is not logged in is sent to the login screen instead of the binding
                // screen.
                if (Constant.user == null){
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                startActivity(new Intent(this, BindSocialAccountActivity.class));
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.logoutView:
                // When no user is logged in, the tap does nothing, so repeated taps after logging
                // out are no-ops.
                if (Constant.user != null) {
                    Constant.user = null;
                    Constant.usertoken = "";
                    // Besides other subscribers, this activity's refresh method receives this
                    // event, clearing favorites and hiding the logout row.
                    EventBus.getDefault().post(new LogoutEvent());
                    //清除登录数据
                    SpUtils.remove(this, "name");
                    SpUtils.remove(this, "password");
                    SpUtils.remove(this,"loginType");
                    SpUtils.remove(this,"openid");
                    // A second, separate event tagged "logout" for subscribers of
                    // RefreshUserEvent.
                    EventBus.getDefault().post(new RefreshUserEvent("logout"));
                    toast("退出登录成功");
                }

                break;
            case R.id.privacyPolicyLayout:
                Intent i  = new Intent(this, UserProtocolWebViewActivity.class);
                i.putExtra("url", "http://app-privacypolicy.example/#/Infor/clientInforPrivacy");
                i.putExtra("title", getString(R.string.privacyPolicy));
                startActivity(i);
                break;
            case R.id.licenseLayout:
                // The department and app name string resources are appended as query parameters,
                // so the page is set by each build's resources.
                String url = "http://app-privacypolicy.example/#/Infor/softwareLicense?department="+getString(R.string.department)+"&APPNAME="+getString(R.string.appName);
                Intent j  = new Intent(this, UserProtocolWebViewActivity.class);
                j.putExtra("url", url);
                j.putExtra("title", getString(R.string.software_license));
                startActivity(j);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        StatusBarUtil.setStatusBar(this);
        setTitlelayoutVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again each time the screen returns to the front, so coming back from login shows
        // the logout row.
        if (Constant.user != null) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LogoutEvent event) {
        DemandFavoriteApi.clear();
        logoutView.setVisibility(View.GONE);
    }
    //修改推送开关状态 true 开 false 关
    public final void savePushStatus(boolean flagPush) {
        String url = Constant.URL + "app/PushJiguangConfig/saveInfo";
        String registrationId = prefs.getString(Constant.JGRegId, "");
        JSONObject j = new JSONObject();
        try {
            j.put("registrationId", registrationId);
            j.put("flagPush", flagPush);
            j.put("appType","android");
            Log.d("savePushStatus", "" + j.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, j, new PushStatusCallback(this));
    }
}
