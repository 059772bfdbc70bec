package app.listeners;

import android.content.Intent;

import com.veldato.bijie.activity.CreateRevelationActivity;
import com.veldato.bijie.activity.MyRevelationActivity;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * The revelation was sent: the screen closes and my revelations open, where it now shows. On a
 * failure the form stays as filled in so that it can be sent again.
 */
public class SubmitRevelationCallback implements DisposeDataListener {
    public final CreateRevelationActivity activity;

    public SubmitRevelationCallback(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        activity.dismissProgress();
        activity.toast("报料提交成功");
        activity.startActivity(new Intent(activity, MyRevelationActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.dismissProgress();
        activity.toast("报料提交失败：" + reasonObj);
    }
}
