package app.listeners;

import android.content.Context;

/**
 * The list of the screen of my subscriptions: a SubListAdapter under the names that screen uses.
 */
public class SubscribeAdapter extends SubListAdapter {

    public SubscribeAdapter(Context context, boolean showSummary) {
        super(context, showSummary);
    }

    public interface OnItemClickListener extends OnSubItemListener {
    }
}
