package app.home.main.handler;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.bijie.fragment.OutLinkChannelFragment;

import java.io.File;

/**
 * Picture menu of an out-link channel closed: the picture may be checked for QR codes again, and
 * its screenshot file is removed.
 */
public class ActionSheetDismissListener implements DialogInterface.OnDismissListener {
    public final OutLinkChannelFragment fragment;

    public ActionSheetDismissListener(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.bProcess = false;
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/screen", fragment.time + ".png").delete();
    }
}
