/*
 * Handles a click on one entry of the activity's subscribedChannels list, looked up by the clicked
 * position. For a logged-in user the item and position go to subscribeChannel; otherwise the item
 * is appended to savedChannels and then passed with its position to removeFromSubscribed.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;

import app.location.ItemClickCallback;

public class ChannelItemClickListener implements ItemClickCallback {

    public final LongliChannelActivity channelActivity;

    public ChannelItemClickListener(LongliChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must still index subscribedChannels at click time, or get throws.
        ChannelItem item = channelActivity.subscribedChannels.get(position);
        if (LongliChannelActivity.isLoggedIn(channelActivity)) {
            channelActivity.subscribeChannel(item, position);
        } else {
            channelActivity.savedChannels.add(item);
            LongliChannelActivity.removeFromSubscribed(channelActivity, item, position);
        }
    }
}
