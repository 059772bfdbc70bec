package app.listeners;

import com.veldato.bijie.activity.ConveniceServiceDetailActivity;

/**
 * Runs when the camera permission of the service page is granted; the page needs nothing more.
 */
public class PermissionGrantedCallback implements Runnable {
    public final ConveniceServiceDetailActivity activity;

    public PermissionGrantedCallback(ConveniceServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
