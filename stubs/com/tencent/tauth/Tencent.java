package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.AssistActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in SDK (not looked up in a registry): a sign-in service for the account set with
 * setAccount (by a test or at start); without one the user cancels. login answers its listener and returns the
 * answer to the activity's onActivityResult (request 11101) too, for handleLoginData.
 */
public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final String KEY_RESPONSE = "key_response";

    private static JSONObject account;
    private final QQToken token = new QQToken();

    /**
     * Sets the account, or null for none: openid, access_token, expires_in (the sign-in answer) and nickname,
     * gender, figureurl_qq, figureurl_qq_1, figureurl_qq_2 (the profile).
     */
    public static void setAccount(JSONObject qqAccount) {
        account = qqAccount;
    }

    /** The account set with setAccount, or null. */
    public static JSONObject getAccount() {
        return account;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Signs the account in on the activity's main thread; may be called from any thread. */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject signedIn = account;
        activity.runOnUiThread(() -> {
            if (signedIn == null) {
                listener.onCancel();
                return;
            }
            try {
                JSONObject answer = new JSONObject(signedIn, new String[]{"openid", "access_token", "expires_in"});
                listener.onComplete(answer);
                activity.startActivityForResult(new Intent(activity, AssistActivity.class)
                        .putExtra(KEY_RESPONSE, answer.toString()), REQUEST_LOGIN);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
        return 0;
    }

    public static boolean handleLoginData(Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    /** Hands the answer returned to onActivityResult to the listener; none is a cancel. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
            return true;
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
            return false;
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
