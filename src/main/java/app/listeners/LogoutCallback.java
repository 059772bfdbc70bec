package app.listeners;

import com.veldato.bijie.activity.MineInfoActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import common.core.events.LogoutEvent;
import common.core.utils.SpUtils;

import o.b.a.e_2;

/**
 * 用户信息编辑页注销回调。
 */
public class LogoutCallback implements DisposeDataListener {
    private final MineInfoActivity activity;

    public LogoutCallback(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The in-memory session is cleared and the logout event is posted before the saved login
        // fields are removed and the page closes.
        Constant.user = null;
        Constant.usertoken = "";
        e_2.getDefault().da(new LogoutEvent());
        SpUtils.remove(activity, "name");
        SpUtils.remove(activity, "password");
        SpUtils.remove(activity, "loginType");
        SpUtils.remove(activity, "openid");
        activity.toast("注销账号成功");
        activity.finish();
    }

    /**
     * On failure nothing happens: no message, and the session stays as it was.
     */
    @Override
    public void onFailure(String reasonObj) {
    }
}
