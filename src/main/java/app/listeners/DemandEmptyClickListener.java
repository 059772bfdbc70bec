/*
 * Click listener whose onClick does nothing, so attaching it makes the view clickable without any
 * effect.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情点击监听（空操作）。
 */
public class DemandEmptyClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandEmptyClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
