/*
 * After the account cancellation request succeeds, clears the in-memory user and token, posts a
 * LogoutEvent, deletes the stored login keys, shows a toast and closes the screen. Failures are
 * ignored and leave everything as it was.
 */
package app.listeners;

import com.veldato.bijie.activity.MineInfoActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.core.common.lib.event.LogoutEvent;
import common.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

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
        Constant.user = null;
        Constant.usertoken = "";
        // Subscribers to LogoutEvent on the default EventBus learn of the logout from this post.
        EventBus.getDefault().post(new LogoutEvent());
        SpUtils.remove(activity, "name");
        SpUtils.remove(activity, "password");
        SpUtils.remove(activity, "loginType");
        SpUtils.remove(activity, "openid");
        activity.toast("注销账号成功");
        activity.finish();
    }

    @Override
    public void onFailure(String reasonObj) {
    }
}
