/*
 * Handler for the live detail screen that calls refreshComments on message code 1 and ignores
 * every other code. It runs on the looper of the thread that created it.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.veldato.bijie.activity.LiveDetailActivity;

public class LiveDetailHandler extends Handler {
    public final LiveDetailActivity activity;

    public LiveDetailHandler(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.refreshComments();
        }
    }
}
