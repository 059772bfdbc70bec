/*
 * Handles a tap on a channel in the selectable list, adding it to the user's channels. Logged-in
 * users go through subscribeChannel. For a guest, the item is appended to savedItems and moved out
 * of the selectable list, and nothing is stored through SpUtils at this point.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;

import app.location.ItemClickCallback;

public class ChannelItemSelectListener implements ItemClickCallback {
    public final ChannelActivity channelActivity;

    public ChannelItemSelectListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 添加频道
        ChannelItem item = channelActivity.selectedItems.get(position);
        if (ChannelActivity.isLoggedIn(channelActivity)) {
            channelActivity.subscribeChannel(item, position);
        } else {
            channelActivity.savedItems.add(item);
            ChannelActivity.removeChannelFrom(channelActivity, item, position);
        }
    }
}
