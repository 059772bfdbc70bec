/*
 * First step of linking a QQ account from BindSocialAccountActivity. It takes the authorization
 * result from the QQ SDK and stores its openid and access token on the activity's QQ auth object.
 * It then asks the SDK for the user's profile, with QqLoginListener as the callback carrying the
 * openid along. Errors and cancellation are ignored.
 */
package app.listeners;

import android.widget.Toast;

import com.veldato.bijie.activity.BindSocialAccountActivity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

//qq授权登录回调
public class QqAuthListener implements IUiListener{
    public final BindSocialAccountActivity bindSocialAccountActivity;

    public QqAuthListener(BindSocialAccountActivity bindSocialAccountActivity) {
        this.bindSocialAccountActivity = bindSocialAccountActivity;
    }

    @Override
    public void onComplete(Object t) {
        // The toast comes before parsing, so it shows even when the keys below are missing.
        Toast.makeText(bindSocialAccountActivity,"授权成功",Toast.LENGTH_SHORT).show();
        JSONObject jO = (JSONObject) t;
        try {
            // A missing openid, access_token or expires_in throws JSONException. The stack trace
            // is printed and no profile request is made.
            String openId = jO.getString("openid");
            String access_token = jO.getString("access_token");
            String expires_in = jO.getString("expires_in");
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).setOpenId(openId);
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).setAccessToken(access_token , expires_in);
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).getQQToken();
            UserInfo authClient = new UserInfo(bindSocialAccountActivity, BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).getQQToken());
            authClient.getUserInfo(new QqLoginListener(this, openId));

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }
}
