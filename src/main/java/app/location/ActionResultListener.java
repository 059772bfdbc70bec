package app.location;

import com.veldato.bijie.R;
import com.veldato.module.common.base.BaseApplication;

import app.core.common.lib.event.MessageEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports the outcome to EventBus as a MessageEvent: false with one string resource on onError(), true with
 * another on onComplete().
 */
public class ActionResultListener implements IUiListener {
    @Override
    public void onError(UiError actionResult) {
        EventBus.getDefault().post(new MessageEvent(false, BaseApplication.getInstance().getString(R.string.share_failed)));
    }

    @Override
    public void onComplete(Object o) {
        EventBus.getDefault().post(new MessageEvent(true, BaseApplication.getInstance().getString(R.string.share_success)));
    }

    /**
     * Cancelling posts nothing.
     */
    @Override
    public void onCancel() {

    }
}
