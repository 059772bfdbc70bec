package app.listeners;

import android.widget.Toast;

import com.veldato.bijie.activity.BindSocialAccountActivity;

import d.w.a.a_2;
import d.w.c.b_2;
import d.w.c.d_2;

import org.json.JSONException;
import org.json.JSONObject;

//qq授权登录回调
public class QqAuthListener implements b_2{
    public final BindSocialAccountActivity bindSocialAccountActivity;

    public QqAuthListener(BindSocialAccountActivity bindSocialAccountActivity) {
        this.bindSocialAccountActivity = bindSocialAccountActivity;
    }

    /**
     * The success toast is shown before parsing. It appears even when openid, access_token or
     * expires_in is missing and the JSONException path is taken.
     */
    @Override
    public void i(Object t) {
        Toast.makeText(bindSocialAccountActivity,"授权成功",Toast.LENGTH_SHORT).show();
        JSONObject jO = (JSONObject) t;
        try {
            String openId = jO.getString("openid");
            String access_token = jO.getString("access_token");
            String expires_in = jO.getString("expires_in");
            // The same getQqAuth object gets openid and token values before the client is built.
            // The login listener keeps openId for the server request.
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).rb(openId);
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).K(access_token , expires_in);
            BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).bo();
            a_2 authClient = new a_2(bindSocialAccountActivity, BindSocialAccountActivity.getQqAuth(bindSocialAccountActivity).bo());
            authClient.a(new QqLoginListener(this, openId));

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Errors and cancellation are ignored, with no feedback.
     */
    @Override
    public void a(d_2 error) {

    }

    @Override
    public void onCancel() {

    }
}
