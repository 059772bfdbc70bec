package app.listeners;

import com.veldato.bijie.activity.ConveniceServiceDetailActivity;

/**
 * Runs when the camera permission of the service page is refused: tells the user what it costs.
 */
public class PermissionDeniedCallback implements Runnable {
    public final ConveniceServiceDetailActivity activity;

    public PermissionDeniedCallback(ConveniceServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toast("拒绝权限可能导致某些功能的正常使用");
    }
}
