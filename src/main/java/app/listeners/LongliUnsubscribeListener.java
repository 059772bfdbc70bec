/*
 * Result listener for a channel request tied to one item and position fixed at construction. A
 * failure shows the activity's offline view; a success passes that same item and position to
 * LongliChannelActivity.addToSubscribed.
 */
package app.listeners;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;

public class LongliUnsubscribeListener implements DisposeDataListener {

    public final LongliChannelActivity channelActivity;
    public final ChannelItem item;
    public final int position;

    public LongliUnsubscribeListener(LongliChannelActivity channelActivity, ChannelItem item, int position) {
        this.channelActivity = channelActivity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFailure(String errorMsg) {
        channelActivity.showOffLine();
    }

    @Override
    public void onSuccess(String successMsg) {
        LongliChannelActivity.addToSubscribed(channelActivity, item, position);
    }
}
