/*
 * Handles a tap on a channel in the liked list of the current menu. Fixed channels ignore the tap.
 * For a guest, the channel is dropped from the activity's savedItems, the list is stored through
 * SpUtils under the menu's key, and the item is moved back via addChannel. For a logged-in user,
 * the removal goes to unsubscribeChannel instead.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;

import app.location.ItemClickCallback;
import common.util.SpUtils;

public class ChannelItemRemoveListener implements ItemClickCallback {
    public final ChannelActivity channelActivity;

    public ChannelItemRemoveListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ChannelItem item = Constant.listLikeChannels.get(channelActivity.menuid).get(position);
        if (!item.isFixed()) {
            if (!ChannelActivity.isLoggedIn(channelActivity)) {
                final String channelid = item.getChannelid();
                // Only the first saved entry with the same channelid is removed. If none matches,
                // savedItems is stored unchanged.
                for (int i = 0; i < channelActivity.savedItems.size(); i++) {
                    if (channelActivity.savedItems.get(i).getChannelid().equals(channelid)) {
                        channelActivity.savedItems.remove(i);
                        break;
                    }
                }
                SpUtils.putObject(channelActivity, channelActivity.menuidstr, channelActivity.savedItems);
                ChannelActivity.addChannel(channelActivity, item, position);
            } else {
                channelActivity.unsubscribeChannel(item, position);
            }
        }
    }
}
