package app.listeners;

import android.widget.Toast;

import com.veldato.bijie.activity.BindSocialAccountActivity;

import d.w.c.b_2;
import d.w.c.d_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方授权监听
 */
public class BindSocialAuthListener implements b_2 {
  public final BindSocialAccountActivity activity;

  public BindSocialAuthListener(BindSocialAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void i(Object object) {
    // Shows a short toast before the keys are read.
    Toast.makeText(activity, "\u6388\u6743\u6210\u529f", Toast.LENGTH_SHORT).show();
    JSONObject jo = (JSONObject) object;
    // All three keys are read before any call, so a missing key throws and leaves the auth object
    // unchanged.
    try {
      String openID = jo.getString("openid");
      String accessToken = jo.getString("access_token");
      String expires = jo.getString("expires_in");
      activity.getQqAuth(activity).rb(openID);
      activity.getQqAuth(activity).K(accessToken, expires);
      activity.getQqAuth(activity).bo();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Errors and cancellation have no effect.
   */
  @Override
  public void a(d_2 error) {

  }

  @Override
  public void onCancel() {
  }
}
