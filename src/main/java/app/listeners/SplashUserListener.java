/*
 * Network listener for the splash screen's user request. A non-empty response is parsed as a User,
 * and when parsing yields one it becomes the global Constant.user, with its token copied to
 * Constant.usertoken. A failure posts a NetworkErrorEvent on the default EventBus.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.SplashActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.event.NetworkErrorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息监听器
 */
public class SplashUserListener implements DisposeDataListener {

  public final SplashActivity activity;

  public SplashUserListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String str) {
    if (!TextUtils.isEmpty(str)) {
      User user = new Gson().fromJson(str, User.class);
      if (null != user) {
        Constant.user = user;
        Constant.usertoken = user.getToken();
      }
    }
  }

  @Override
  public void onFailure(String errMsg) {
    EventBus.getDefault().post(new NetworkErrorEvent());
  }
}
