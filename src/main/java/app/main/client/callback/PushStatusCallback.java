package app.main.client.callback;

import com.veldato.bijie.activity.SystemSettingActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * Result of saving the push switch: the saved state is kept under Constant.JGPushStatus; on
 * failure the switch goes back to the state it had.
 */
public class PushStatusCallback implements DisposeDataListener {
    public final SystemSettingActivity activity;

    public PushStatusCallback(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        activity.prefs.putBoolean(Constant.JGPushStatus, activity.pushSwitch.isChecked());
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.pushSwitch.setChecked(!activity.pushSwitch.isChecked());
        activity.toast("设置失败，请重试");
    }
}
