package common.event;

import com.veldato.module.common.Model.ChannelItem;

/**
 * A channel picked in a channel list.
 */
public class ChannelSelectEvent {
    private ChannelItem channelItem;

    public ChannelSelectEvent(ChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    public ChannelItem getChannelItem() {
        return channelItem;
    }
}
