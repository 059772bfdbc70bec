/*
 * Reload handler: each tap calls the activity's initData so the screen fetches its data again. The
 * view argument is unused.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.RecommendSubscribeActivity;

public final class RecommendReloadClickListener implements View.OnClickListener {
    public final RecommendSubscribeActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.initData();
    }

    public RecommendReloadClickListener(RecommendSubscribeActivity activity) {
        this.activity = activity;
    }
}
