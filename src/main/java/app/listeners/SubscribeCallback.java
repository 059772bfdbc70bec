package app.listeners;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * After the server subscribed the channel, it moves from the removed channels (at position) back
 * into the user's channels.
 */
public class SubscribeCallback implements DisposeDataListener {
    public final ChannelActivity channelActivity;
    public final ChannelItem item;
    public final int position;

    public SubscribeCallback(ChannelActivity channelActivity, ChannelItem item, int position) {
        this.channelActivity = channelActivity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseObj) {
        ChannelActivity.removeChannelFrom(channelActivity, item, position);
    }

    @Override
    public void onFailure(String reasonObj) {
        channelActivity.showOffLine();
    }
}
