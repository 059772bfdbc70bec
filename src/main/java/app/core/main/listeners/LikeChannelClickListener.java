package app.core.main.listeners;

import com.veldato.bijie.activity.ChannelActivity;

import app.listeners.ChannelItemRemoveListener;

/**
 * A tap on one of the user's channels in ChannelActivity: the channel is taken out of the user's
 * list, as ChannelItemRemoveListener does it.
 */
public class LikeChannelClickListener extends ChannelItemRemoveListener {

    public LikeChannelClickListener(ChannelActivity channelActivity) {
        super(channelActivity);
    }
}
