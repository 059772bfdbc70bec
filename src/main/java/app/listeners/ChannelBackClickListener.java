package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandChannelActivity;

/**
 * The back button of the on-demand channel editor closes it.
 */
public class ChannelBackClickListener implements View.OnClickListener {
    public final DemandChannelActivity activity;

    public ChannelBackClickListener(DemandChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
