package app.listeners;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * After the server unsubscribed the channel, it leaves the user's channels (at position) and goes
 * back to its type.
 */
public class UnsubscribeCallback implements DisposeDataListener {
    public final ChannelActivity channelActivity;
    public final ChannelItem item;
    public final int position;

    public UnsubscribeCallback(ChannelActivity channelActivity, ChannelItem item, int position) {
        this.channelActivity = channelActivity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseObj) {
        ChannelActivity.addChannel(channelActivity, item, position);
    }

    @Override
    public void onFailure(String reasonObj) {
        channelActivity.showOffLine();
    }
}
