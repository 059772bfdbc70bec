package com.veldato.module.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.core.common.lib.event.LoginCancelEvent;
import app.core.common.lib.event.LoginSuccessEvent;
import common.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in with account and password, or with QQ. A success keeps the user in Constant, stores how
 * it logged in (SpUtils "loginType", "name", "password", "openid") so that the start can log in
 * again, posts LoginSuccessEvent (sticky, for pages that subscribe later) and
 * RefreshUserEvent("login"), and closes the screen.
 */
public class LoginActivity extends BaseActivity {
    public EditText nameEdit;
    public EditText passwordEdit;
    public Tencent qqAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_title);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        nameEdit = $(R.id.et_login_name);
        passwordEdit = $(R.id.et_login_password);
    }

    @Override
    public void initListener() {
        $(R.id.tv_login).setOnClickListener(v -> loginByPassword());
        $(R.id.tv_qq_login).setOnClickListener(v -> loginByQq());
    }

    public void loginByPassword() {
        String name = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            toast("请输入账号和密码");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.login, params, loginListener("password", name, password, null));
    }

    /** QQ answers the openid of the account; the server logs in the user bound to it. */
    public void loginByQq() {
        qqAuth = Tencent.createInstance(Constant.QQ_appid, this);
        qqAuth.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                String openid = ((JSONObject) o).optString("openid");
                JSONObject params = new JSONObject();
                try {
                    params.put("loginType", "qq");
                    params.put("qqParams", new JSONObject().put("openid", openid));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestUtils.postRequest(Constant.URL + "app/user/authorizedLogin", params, loginListener("qq", null, null, openid));
            }

            @Override
            public void onError(UiError error) {
                toast("QQ授权失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Leaving without a log-in tells the pages that asked for one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Constant.user == null) EventBus.getDefault().post(new LoginCancelEvent());
    }

    /** The server's answer to a log-in: the user, or why it was refused. */
    public DisposeDataListener loginListener(String loginType, String name, String password, String openid) {
        return new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                Constant.user = new Gson().fromJson(responseObj, User.class);
                Constant.usertoken = Constant.user.getToken();
                // A null value removes the key, so the fields of the other log-in type go.
                SpUtils.putString(LoginActivity.this, "loginType", loginType);
                SpUtils.putString(LoginActivity.this, "name", name);
                SpUtils.putString(LoginActivity.this, "password", password);
                SpUtils.putString(LoginActivity.this, "openid", openid);
                EventBus.getDefault().postSticky(new LoginSuccessEvent());
                EventBus.getDefault().post(new RefreshUserEvent("login"));
                toast("登录成功");
                finish();
            }

            @Override
            public void onFailure(String reasonObj) {
                toast(TextUtils.isEmpty(reasonObj) ? "登录失败" : reasonObj);
            }
        };
    }
}
