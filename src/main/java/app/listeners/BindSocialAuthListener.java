/*
 * Receives the result of a QQ authorization for BindSocialAccountActivity. On completion it shows
 * a short toast, stores the returned openid, access token and expiry on the activity's QQ auth
 * object, and then asks that object for the QQ token. Errors and cancellation do nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.veldato.bijie.activity.BindSocialAccountActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方授权监听
 */
public class BindSocialAuthListener implements IUiListener {
  public final BindSocialAccountActivity activity;

  public BindSocialAuthListener(BindSocialAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Object object) {
    Toast.makeText(activity, "\u6388\u6743\u6210\u529f", Toast.LENGTH_SHORT).show();
    // The SDK returns a plain Object, which is cast to JSONObject. All three keys are read before
    // anything is stored, so a missing key throws JSONException before the auth object is touched,
    // and the exception is only printed.
    JSONObject jo = (JSONObject) object;
    try {
      String openID = jo.getString("openid");
      String accessToken = jo.getString("access_token");
      String expires = jo.getString("expires_in");
      BindSocialAccountActivity.getQqAuth(activity).setOpenId(openID);
      BindSocialAccountActivity.getQqAuth(activity).setAccessToken(accessToken, expires);
      BindSocialAccountActivity.getQqAuth(activity).getQQToken();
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
