/*
 * Finishes the special topic activity when the back control is clicked; the clicked view is
 * ignored.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.SpecialTopicActivity;

/**
 * 专题详情返回按钮点击监听。
 */
public class SpecialTopicBackClickListener implements View.OnClickListener {
    private final SpecialTopicActivity activity;

    public SpecialTopicBackClickListener(SpecialTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
