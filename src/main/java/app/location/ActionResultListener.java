package app.location;

import com.veldato.module.common.base.BaseApplication;

import app.main.common.base.event.MessageEvent;
import d.w.c.b_2;
import d.w.c.d_2;

import o.b.a.e_2;

/**
 * Reports the outcome to e_2 as a MessageEvent: false with one string resource on a(), true with
 * another on i().
 */
public class ActionResultListener implements b_2 {
    @Override
    public void a(d_2 actionResult) {
        e_2.getDefault().da(new MessageEvent(false, BaseApplication.getInstance().getString(2131558704)));
    }

    @Override
    public void i(Object o) {
        e_2.getDefault().da(new MessageEvent(true, BaseApplication.getInstance().getString(2131558707)));
    }

    /**
     * Cancelling posts nothing.
     */
    @Override
    public void onCancel() {

    }
}
