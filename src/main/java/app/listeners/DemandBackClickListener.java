/*
 * Finishes the demand detail activity when its back control is clicked; the clicked view is not
 * examined.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情返回按钮点击监听。
 */
public class DemandBackClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandBackClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
