/*
 * Delivers every message posted to it on the main thread and passes it unchanged to a
 * MessageCallback, so the callback may touch views.
 */
package base.news.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler that hands every message to its screen.
 */
public class ActivityHandler extends Handler {
    public final MessageCallback callback;

    public ActivityHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
