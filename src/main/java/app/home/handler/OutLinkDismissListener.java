package app.home.handler;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.bijie.fragment.OutLinkFragment;

import java.io.File;

/**
 * Picture menu of an out-link tab closed: the picture may be checked for QR codes again, and its
 * screenshot file is removed.
 */
public class OutLinkDismissListener implements DialogInterface.OnDismissListener {
    public final OutLinkFragment fragment;

    public OutLinkDismissListener(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.hasShown = false;
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/screen", fragment.time + ".png").delete();
    }
}
