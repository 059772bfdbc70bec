/*
 * Password-change screen with three fields: the old password, the new password and a confirmation.
 * Taps on the row containers go through onClick to switchInputFocus. That method records the
 * active field in inputType, clears focus on the other two, puts the cursor at the end and shows
 * the soft keyboard. clearAllFocus sets inputType back to OUT and hides the keyboard. Eye icons
 * switch masking on the new and confirmation fields. Submit clears focus, then validateAndSubmit
 * checks the input. Only input that passes reaches requestChangePassword, which on success sends
 * the user to LoginActivity, drops Constant.user and posts LogoutEvent.
 */
package com.veldato.bijie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.requestbody.ChangeUserPwd;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import app.core.common.lib.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener
{
    
    public EditText                    oldpassword, newpassword, newpasswordtwice;
    public TextView                    submit;
    
    //输入框焦点
    enum InputField
    {
        /**
         * OUT means no field is active; OLD, NEW and AGINNEW match oldpassword, newpassword and
         * newpasswordtwice.
         */
        OUT, OLD, NEW, AGINNEW
    }
    
    /**
     * Starts as OUT. switchInputFocus skips a request for the field already active, and
     * clearAllFocus resets this to OUT.
     */
    public InputField inputType = InputField.OUT;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }
    
    //点击事件 在editText的层面设为焦点,并显示光标
    public final void switchInputFocus(Activity c, EditText input, InputField inputTemp)
    {
        // A repeated tap on the active field's row returns here, so the keyboard is not shown
        // again and the cursor stays where the user put it.
        if (inputType == inputTemp)
        {
            return;
        }
        //设置EditText不为焦点
        if (inputTemp == InputField.OLD)
        {
            newpassword.clearFocus();
            newpasswordtwice.clearFocus();
        }
        if (inputTemp == InputField.NEW)
        {
            oldpassword.clearFocus();
            newpasswordtwice.clearFocus();
        }
        if (inputTemp == InputField.AGINNEW)
        {
            oldpassword.clearFocus();
            newpassword.clearFocus();
        }
        // inputType is updated before focus is requested, so the next call for this same field is
        // skipped.
        inputType = inputTemp;
        // Makes the field focusable in touch mode before requestFocus, which does nothing on a
        // view that is not focusable.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input.setCursorVisible(true);
        //将光标移至最后
        input.setSelection(input.getText().toString().length());
        InputMethodManager inputManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, 0);
        
    }
    
    //关闭软键盘
    public final void hideKeyboard(Activity c)
    {
        View focus = c.getCurrentFocus();
        // With no focused view (the fields' focus was just cleared) the window's own token is used.
        if (focus == null)
        {
            // Decor view of the window, used only for its window token.
            focus = c.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through that window token with no extra flags.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
    
    @Override
    public void initView()
    {
        submit = $(R.id.ChangePassword_submit);
        oldpassword = $(R.id.ChangePassword_oldedit);
        newpassword = $(R.id.ChangePassword_newedit);
        newpasswordtwice = $(R.id.ChangePassword_newedittwice);
        
        // Taps on these containers, not on the EditTexts themselves, drive focus, clearing and the
        // eye toggles through onClick.
        $(R.id.user_inputPassword).setOnClickListener(this);
        $(R.id.userAdd_inputPassword).setOnClickListener(this);
        $(R.id.userAdd_secondInputPassword).setOnClickListener(this);
        $(R.id.userAdd_clearPassword).setOnClickListener(this);
        $(R.id.userAdd_closePassword).setOnClickListener(this);
        $(R.id.userAdd_openPassword).setOnClickListener(this);
        $(R.id.userAdd_closePasswordSecond).setOnClickListener(this);
        $(R.id.userAdd_openPasswordSecond).setOnClickListener(this);
    }
    
    @Override
    public void initListener()
    {
        submit.setOnClickListener(this);
        
    }
    
    @Override
    public void initData()
    {
        setTitle("密码修改");
    
        if (Constant.isConfiguration && Constant.config != null)
        {
            // The header image comes from Constant.frame and is applied only when isConfiguration
            // is set and config is non-null.
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout)$(R.id.top_layout));
        }
    }
    
    /**
     * The subscription returned by subscribe is not kept, hence the lint suppression. On success
     * the login screen is started, Constant.user is nulled, LogoutEvent lets other screens react
     * and this screen finishes. On any error only a failure toast is shown, and the fields keep
     * their text.
     */
    @SuppressLint("CheckResult")
    public final void requestChangePassword(String pwd, String newpwd)
    {
        RetrofitManager.INSTANCE.getService()
                .changeUserPwd(new ChangeUserPwd(pwd, newpwd))
                .compose(new CommonTransformer<>())
                .subscribe(b -> {
                    toast("密码修改成功");
                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                    Constant.user = null;
                    EventBus.getDefault().post(new LogoutEvent());
                    finish();
                }, (e) -> {
                    toast("密码修改失败");
                });
    }
    
    @Override
    public void onClick(View v)
    {
        
        switch (v.getId())
        {
            case R.id.user_inputPassword:
                switchInputFocus(ChangePasswordActivity.this, oldpassword, InputField.OLD);
                break;
            case R.id.userAdd_inputPassword:
                switchInputFocus(ChangePasswordActivity.this, newpassword, InputField.NEW);
                break;
            case R.id.userAdd_secondInputPassword:
                switchInputFocus(ChangePasswordActivity.this, newpasswordtwice, InputField.AGINNEW);
                break;
            // The clear icon only drops focus and hides the keyboard; it does not empty any field.
            case R.id.userAdd_clearPassword:
                clearAllFocus();
                break;
            // Close masks the characters and open shows them; only the new and confirmation fields
            // have toggles, and the old-password field has none here.
            case R.id.userAdd_closePassword:
                newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.userAdd_openPassword:
                newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.userAdd_closePasswordSecond:
                newpasswordtwice.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.userAdd_openPasswordSecond:
                newpasswordtwice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.ChangePassword_submit:
                clearAllFocus();// 点击提交前清除当前的输入状态
                validateAndSubmit();
                break;
            
        }
    }
    
    /**
     * Clears focus and hides the cursor on all three fields and resets inputType to OUT, so the
     * next row tap passes the early return in switchInputFocus.
     */
    public final void clearAllFocus()
    {
        oldpassword.clearFocus();
        newpassword.clearFocus();
        newpasswordtwice.clearFocus();
        inputType = InputField.OUT;
        oldpassword.setCursorVisible(false);
        newpassword.setCursorVisible(false);
        newpasswordtwice.setCursorVisible(false);
        hideKeyboard(ChangePasswordActivity.this);
    }
    
    /**
     * Checks run in this order: each field is non-empty, the new password is 8 to 16 characters
     * inclusive, and it equals the confirmation; the first failure shows its toast and stops.
     * Example: new "abc12345" (8 characters) with confirmation "abc1234" passes the length check
     * but fails the match. No trimming is done, so spaces count, and the old password's length is
     * not checked.
     */
    public final void validateAndSubmit()
    {
        String old = oldpassword.getText().toString();
        String newp = newpassword.getText().toString();
        String newpt = newpasswordtwice.getText().toString();
        
        if ("".equals(old))
        {
            toast("请输入原密码");
            return;
        }
        if ("".equals(newp))
        {
            toast("请输入新密码");
            return;
        }
        if ("".equals(newpt))
        {
            toast("请再次输入新密码");
            return;
        }
        // 判断密码长度
        if (!(newp.length() >= 8 && newp.length() <= 16))
        {
            toast("请输入长度为8-16位的新密码");
            return;
        }
    
        if (!newp.equals(newpt))
        {
            toast("两次输入的密码不一样");
            return;
        }
        requestChangePassword(old, newp);
    }
}
