/*
 * Click handler that runs the activity's initData again each time the view is tapped. The clicked
 * view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.RecommendSubscribeActivity;

public final class RecommendInitClickListener implements View.OnClickListener {
    public final RecommendSubscribeActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.initData();
    }

    public RecommendInitClickListener(RecommendSubscribeActivity activity) {
        this.activity = activity;
    }
}
