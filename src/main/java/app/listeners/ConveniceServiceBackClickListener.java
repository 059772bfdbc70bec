/*
 * A click handler holding the detail activity. A click finishes that activity, which ends the page
 * and returns to the screen below it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ConveniceServiceDetailActivity;

/**
 * Closes the convenience service detail page.
 */
public class ConveniceServiceBackClickListener implements View.OnClickListener {
    public final ConveniceServiceDetailActivity activity;

    public ConveniceServiceBackClickListener(ConveniceServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
