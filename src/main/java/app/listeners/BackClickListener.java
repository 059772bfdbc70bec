package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ConveniceServiceDetailActivity;

/**
 * Closes the convenience service detail page.
 */
public class BackClickListener implements View.OnClickListener {
    public final ConveniceServiceDetailActivity activity;

    public BackClickListener(ConveniceServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
