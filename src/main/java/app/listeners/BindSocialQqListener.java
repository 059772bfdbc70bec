/*
 * Network listener for the step after QQ authorization. It parses the returned user JSON and binds
 * that user's openid under the "qq" type. A failure is posted as a NetworkErrorEvent on the
 * default EventBus.
 */
package app.listeners;

import com.veldato.bijie.activity.BindSocialAccountActivity;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.event.NetworkErrorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ 授权后获取用户信息并绑定账号
 */
public class BindSocialQqListener implements DisposeDataListener {
  public final QqLoginListener listener;

  public BindSocialQqListener(QqLoginListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(String str) {
    User user = new Gson().fromJson(str, User.class);
    // The target activity is reached through the QqLoginListener's nested auth listener.
    BindSocialAccountActivity.bindAccount(listener.qqAuthListener.bindSocialAccountActivity, user.getOpenid(), "qq");
  }

@Override
public void onFailure(String errMsg) {
  EventBus.getDefault().post(new NetworkErrorEvent());
}
}
