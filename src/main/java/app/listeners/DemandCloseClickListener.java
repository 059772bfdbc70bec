/*
 * Finishes the demand detail activity when the close control is clicked, behaving exactly like the
 * back listener.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情关闭按钮点击监听。
 */
public class DemandCloseClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandCloseClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
