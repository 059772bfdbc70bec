/*
 * Handles a tap on a channel in the list for the activity's menu in Constant.longliChannels. Taps
 * on fixed channels do nothing. Without a login, the channel is removed from the locally saved
 * list, which is stored under menuidstr, and then added to the subscribed set. With a login, the
 * activity's unsubscribeChannel takes over.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;

import app.location.ItemClickCallback;
import common.util.SpUtils;

public class LongliChannelItemClickListener implements ItemClickCallback {
    public final LongliChannelActivity activity;

    public LongliChannelItemClickListener(LongliChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list for the activity's menuid, so it has to match the order in
        // which that list is shown.
        ChannelItem channelItem = Constant.longliChannels.get(this.activity.menuid).get(position);
        if (!channelItem.isFixed()) {
            if (!LongliChannelActivity.isLoggedIn(this.activity)) {
                String channelid = channelItem.getChannelid();
                int i = 0;
                int size = this.activity.savedChannels.size();

                while (i < size) {
                    ChannelItem saved = this.activity.savedChannels.get(i);
                    // Only the first saved entry with the same channel id is removed. The break
                    // stops the loop from reading past the shortened list.
                    if (saved.getChannelid().equals(channelid)) {
                        this.activity.savedChannels.remove(i);
                        break;
                    }

                    ++i;
                }

                // The list is saved even when nothing matched, so storage always mirrors
                // savedChannels after a tap.
                SpUtils.putObject(this.activity, this.activity.menuidstr, this.activity.savedChannels);
                LongliChannelActivity.addToSubscribed(this.activity, channelItem, position);
            } else {
                this.activity.unsubscribeChannel(channelItem, position);
            }

        }
    }
}
