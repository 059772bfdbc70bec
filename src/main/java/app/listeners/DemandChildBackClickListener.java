/*
 * Click handler that finishes the DemandChildActivity it was built with, closing that screen when
 * the view is tapped.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandChildActivity;

public class DemandChildBackClickListener implements View.OnClickListener {
    public final DemandChildActivity activity;

    public DemandChildBackClickListener(DemandChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
