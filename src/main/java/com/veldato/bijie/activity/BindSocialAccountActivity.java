/*
 * Lets a logged-in user link a WeChat or QQ account to the current account. initView finds the two
 * bind buttons and the back arrow, and initData registers with EventBus, creates the WeChat helper
 * and paints each button from the user's binding flags, so initView must have run before initData.
 * A WeChat tap asks the helper for authorization, and the outcome arrives as a UserUpdateEvent
 * whose openid is posted with type "weixin". A QQ tap starts a QQ login whose result comes back
 * through onActivityResult to QqAuthListener. The static methods at the end give listener classes
 * a way to reach the QQ instance, the button refresh and the bind request.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.listeners.BindSocialAuthListener;
import app.listeners.QqAuthListener;
import app.listeners.BindResultListener;
import app.core.common.support.event.UserUpdateEvent;
import app.core.common.support.util.SocialAuthHelper;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.app.main.util.StatusBarUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindSocialAccountActivity extends BaseActivity
{

    
    public TextView               weixinButton , qqButton;
    /**
     * Created in initData and used by bindWeixin to request WeChat authorization.
     */
    public SocialAuthHelper weixinHelper;
    /**
     * Null until the first bindQq call that finds QQ installed; each such call replaces it, and
     * getQqAuth hands it to listener classes.
     */
    public Tencent              qqAuth;
    public ImageView        ivBack;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_social_account);
    }
    
    @Override
    public void initView()
    {
        StatusBarUtil.initStatusBar(BindSocialAccountActivity.this);
        setTitlelayoutVisible(false);
        weixinButton = $(R.id.tv_weixin_bind);
        qqButton = $(R.id.tv_qq_bind);
        ivBack = $(R.id.iv_back);
    
    }
    
    @Override
    public void initListener()
    {
        weixinButton.setOnClickListener((v)->{
            bindWeixin();
        });
        qqButton.setOnClickListener((v)->{
            bindQq();
        });
        ivBack.setOnClickListener((v)->{finish();});
    }
    
    @Override
    public void initData()
    {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        weixinHelper = new SocialAuthHelper(BindSocialAccountActivity.this);
        
        updateBindButtons();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 11101 is handled; for any other code nothing runs, not even super.
        if (requestCode == 11101)
        {
            if (resultCode == RESULT_OK)
            {
                // Only a successful result reaches QqAuthListener; a cancelled one just goes on to
                // super.
                Tencent.handleLoginData(data, new QqAuthListener(BindSocialAccountActivity.this));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Runs on the main thread whatever thread posted. Any UserUpdateEvent with a non-null user,
     * while this screen is registered, sends a weixin bind request with that user's openid; a null
     * user is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdateEvent event)
    {
        User user = event.getUser();
        if (user != null)
        {
            requestBindAccount(user.getOpenid(), "weixin");
        }
    }
    
    public final void bindQq()
    {
        // Checks for the QQ client first, so a missing client gets a toast instead of a login
        // attempt.
        boolean isAvaiable = SocialAuthHelper.isQqInstalled(BindSocialAccountActivity.this);
        if (!isAvaiable)
        {
            Toast.makeText(BindSocialAccountActivity.this, "您还没有安装QQ，请先安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Tencent instance is built on every tap and kept in qqAuth so listeners can reach
        // it through getQqAuth.
        qqAuth = Tencent.createInstance(Constant.QQ_appid, BindSocialAccountActivity.this);
        // The call to login runs on a freshly started thread, not on the main thread.
        new Thread(() -> {
            qqAuth.login(BindSocialAccountActivity.this, "all", new BindSocialAuthListener(BindSocialAccountActivity.this));
        }).start();
    }
    
    public final void bindWeixin()
    {
        // Sets the shared flag before asking for WeChat authorization; nothing in this file clears
        // it.
        Constant.IS_BIND_WEIXIN_ACCOUNT = true;
        weixinHelper.requestWeixinAuth();
    }
    
    /**
     * Reads Constant.user, so a user must be present. A bound account's button loses its
     * background and stops taking taps, while an unbound one gets the bind style and stays
     * clickable.
     */
    public final void updateBindButtons(){
        //更新微信和qq按钮的绑定状态
        boolean bindWx = Constant.user.getFlag_binding_weixin();
        boolean bindQq = Constant.user.getFlag_binding_qq();
        if (bindWx)
        {
            weixinButton.setText("已绑定");
            weixinButton.setTextColor(getResources().getColor(R.color.text_bound));
            weixinButton.setBackground(null);
            weixinButton.setClickable(false);
        }else{
            weixinButton.setText("绑定");
            weixinButton.setTextColor(getResources().getColor(R.color.text_bind));
            weixinButton.setBackground(getResources().getDrawable(R.drawable.bg_bind_button));
            weixinButton.setClickable(true);
        }
        if (bindQq)
        {
            qqButton.setText("已绑定");
            qqButton.setTextColor(getResources().getColor(R.color.text_bound));
            qqButton.setBackground(null);
            qqButton.setClickable(false);
        }else{
            qqButton.setText("绑定");
            qqButton.setTextColor(getResources().getColor(R.color.text_bind));
            qqButton.setBackground(getResources().getDrawable(R.drawable.bg_bind_button));
            qqButton.setClickable(true);
        }
    }
    
    public final void requestBindAccount(String openid,String type ){
        // The body carries the current user's phone, the login type and the openid. A
        // JSONException while filling it is only printed, and the request is still posted with
        // whatever keys were set.
        String bindAccount = Constant.URL + "app/user/authorizedLoginBindPhoneNoCode";
        JSONObject bindAccountParams = new JSONObject();
        try
        {
            bindAccountParams.put("phone", Constant.user.getPhone());
            bindAccountParams.put("loginType",type);
            bindAccountParams.put("openid",openid);
            Log.e("bindAccount", bindAccountParams.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The server's reply goes to BindResultListener, which is given this activity.
        RequestUtils.postRequest(bindAccount, bindAccountParams, new BindResultListener(BindSocialAccountActivity.this));
    }

    /**
     * Static accessors used by listener classes to reach this activity's QQ instance, the button
     * refresh and the bind request.
     */
    public static Tencent getQqAuth(BindSocialAccountActivity activity) {
        return activity.qqAuth;
    }

    public static void refreshBindState(BindSocialAccountActivity activity) {
        activity.updateBindButtons();
    }

    public static void bindAccount(BindSocialAccountActivity activity, String openid, String type) {
        activity.requestBindAccount(openid, type);
    }
}
