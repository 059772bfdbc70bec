/*
 * Handles the server reply to a social-account bind request made from BindSocialAccountActivity. A
 * good reply is parsed as JSON, its two bind flags are copied into the shared Constant.user, and
 * then the activity redraws its bind state and shows a toast. A failed call or an unparsable reply
 * both end in the same failure toast and a debug log.
 */
package app.listeners;

import android.util.Log;

import com.veldato.bijie.activity.BindSocialAccountActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResultListener implements DisposeDataListener {
    public final BindSocialAccountActivity activity;

    public BindResultListener(BindSocialAccountActivity bindSocialAccountActivity) {
        this.activity = bindSocialAccountActivity;
    }

    @Override
    public void onFailure(String responseObj) {
        activity.toast("绑定失败，请重试");
        Log.d("onFailure", responseObj);
    }

    @Override
    public void onSuccess(String responseObj) {
        try {
            JSONObject jo=new JSONObject(responseObj);
            boolean flag_binding_weixin=jo.getBoolean("flag_binding_weixin");
            // Both flags are read before either is stored, so a reply missing either key throws
            // here and leaves Constant.user unchanged.
            boolean flag_binding_qq=jo.getBoolean("flag_binding_qq");
            Constant.user.setFlag_binding_weixin(flag_binding_weixin);
            Constant.user.setFlag_binding_qq(flag_binding_qq);
            BindSocialAccountActivity.refreshBindState(activity);
            activity.toast("绑定成功");
        } catch (JSONException e) {
            activity.toast("绑定失败，请重试");
            Log.d("onException", e.getMessage());
        }
    }
}
