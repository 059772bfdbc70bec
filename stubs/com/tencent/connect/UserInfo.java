package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in SDK (not looked up in a registry): reads the profile of the signed-in account.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers {nickname, gender, figureurl_qq, figureurl_qq_1, figureurl_qq_2} of the account whose openid and
     * access_token the token holds; another token gets an error.
     */
    public void getUserInfo(IUiListener listener) {
        JSONObject account = Tencent.getAccount();
        if (account == null || !account.optString("openid").equals(token.getOpenId())
                || !account.optString("access_token").equals(token.getAccessToken())) {
            listener.onError(new UiError(100030, "token invalid", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject(account,
                    new String[]{"nickname", "gender", "figureurl_qq", "figureurl_qq_1", "figureurl_qq_2"}));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
