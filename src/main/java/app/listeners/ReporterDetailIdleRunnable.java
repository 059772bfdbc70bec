/*
 * Runnable whose run() does nothing; it only holds the ReporterDetailActivity given to it.
 */
package app.listeners;

import com.veldato.bijie.activity.ReporterDetailActivity;

public class ReporterDetailIdleRunnable implements Runnable {

    public final ReporterDetailActivity activity;

    public ReporterDetailIdleRunnable(ReporterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
