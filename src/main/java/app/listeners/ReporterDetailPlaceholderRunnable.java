/*
 * Runnable with an empty run(), so running it has no effect; it stores the given
 * ReporterDetailActivity.
 */
package app.listeners;

import com.veldato.bijie.activity.ReporterDetailActivity;

public class ReporterDetailPlaceholderRunnable implements Runnable {

    public final ReporterDetailActivity activity;

    public ReporterDetailPlaceholderRunnable(ReporterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
