package app.core.main.listeners;

import com.veldato.bijie.activity.ChannelActivity;

import app.listeners.ChannelItemClickListener2;

/**
 * A tap on one of the user's channels in ChannelActivity: the channel is taken out of the user's
 * list, as ChannelItemClickListener2 does it.
 */
public class LikeChannelClickListener extends ChannelItemClickListener2 {

    public LikeChannelClickListener(ChannelActivity channelActivity) {
        super(channelActivity);
    }
}
