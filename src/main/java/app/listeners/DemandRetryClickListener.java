/*
 * Retry action for the error page: it switches the view back to content first, then calls initData
 * to start loading again.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情错误页"重新加载"按钮点击监听。
 */
public class DemandRetryClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandRetryClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showContent();
        activity.initData();
    }
}
