/*
 * Second step of QQ login. It receives the user's profile from the QQ SDK and posts it, with the
 * openid from the authorization step, to app/user/authorizedLogin under Constant.URL, handing the
 * reply to BindSocialQqListener. The body has loginType "qq" and a qqParams object holding openid,
 * nickname, figureurl and gender. SDK errors and cancellation are ignored.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
    public final QqAuthListener qqAuthListener;
    public final String openId;

    public QqLoginListener(QqAuthListener qqAuthListener, String openId) {
        this.qqAuthListener = qqAuthListener;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object t) {
        try {
            JSONObject jO = (JSONObject) t;
            String requestUrl = Constant.URL+"app/user/authorizedLogin";
            // If nickname or gender is missing, getString throws before qqParams is attached. The
            // inner catch still lets the request go out, with only loginType set.
            JSONObject requestParams=new JSONObject();
            try {
                requestParams.put("loginType","qq");
                JSONObject qqParams=new JSONObject();
                qqParams.put("openid",openId);
                qqParams.put("nickname",jO.getString("nickname"));
                // The first non-empty avatar field wins, in the order figureurl_qq,
                // figureurl_qq_2, figureurl_qq_1, or else an empty string. Backslashes are
                // stripped, so a\/b becomes a/b.
                if(!TextUtils.isEmpty(jO.optString("figureurl_qq"))){
                    qqParams.put("figureurl",jO.optString("figureurl_qq").replace("\\",""));
                }else if(!TextUtils.isEmpty(jO.optString("figureurl_qq_2"))){
                    qqParams.put("figureurl",jO.optString("figureurl_qq_2").replace("\\",""));
                }else if(!TextUtils.isEmpty(jO.optString("figureurl_qq_1"))){
                    qqParams.put("figureurl",jO.optString("figureurl_qq_1").replace("\\",""));
                }else{
                    qqParams.put("figureurl","");
                }
                qqParams.put("gender",jO.getString("gender"));//性别
                requestParams.put("qqParams",qqParams);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            RequestUtils.postRequest(requestUrl,requestParams,new BindSocialQqListener(this));
        } catch (Exception e) {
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
