/*
 * Closes the channel editor after posting, on the default EventBus, a ChannelRefreshEvent for the
 * activity's menuid with refresh set to false. Receivers can then tell that the channel list was
 * left without changes to apply.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ChannelActivity;

import common.event.ChannelRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class ChannelCloseClickListener implements View.OnClickListener {
    public final ChannelActivity channelActivity;

    public ChannelCloseClickListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onClick(View v) {
        ChannelRefreshEvent event = new ChannelRefreshEvent();
        event.menuid = channelActivity.menuid;
        event.refresh = false;
        EventBus.getDefault().post(event);
        channelActivity.finish();
    }
}
