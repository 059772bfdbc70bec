/*
 * Player lock callback that disables rotation while hasFocus is true and enables it otherwise; the
 * null check covers an orientation helper that has not been created.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * 需求详情播放器回调：按状态启用或禁用屏幕旋转。
 */
public class DemandLockClickListener implements LockClickListener {
    private final DemandDetailActivity activity;

    public DemandLockClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, boolean hasFocus) {
        if (DemandDetailActivity.getOrientationUtils(activity) != null) {
            DemandDetailActivity.getOrientationUtils(activity).setEnable(!hasFocus);
        }
    }
}
