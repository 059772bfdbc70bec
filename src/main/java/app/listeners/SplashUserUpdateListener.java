/*
 * Replaces the global user in Constant with the one parsed from the response and copies its token
 * into Constant.usertoken. A null parse result leaves both unchanged, and a failure does nothing.
 */
package app.listeners;

import com.veldato.bijie.activity.SplashActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

/**
 * 用户数据
 */
public class SplashUserUpdateListener implements DisposeDataListener {
  public final SplashActivity activity;

  public SplashUserUpdateListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void onSuccess(String str) {
    User user = new Gson().fromJson(str, User.class);
    if (null != user) {
      Constant.user = user;
      Constant.usertoken = user.getToken();
    }
  }

  @Override
  public void onFailure(String errMsg) {
  }
}
