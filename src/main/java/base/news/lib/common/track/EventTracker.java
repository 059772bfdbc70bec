package base.news.lib.common.track;

import android.util.Log;

/**
 * Records what the user opens (kind, id, title, address) in the log.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public void track(String kind, String id, String title, String url) {
        Log.i("track", kind + " " + id + " " + title + " " + url);
    }
}
