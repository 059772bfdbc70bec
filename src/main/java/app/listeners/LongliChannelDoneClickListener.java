/*
 * On click, posts a ChannelRefreshEvent on the default EventBus carrying the activity's menuid,
 * with refresh set to false, and then finishes the activity.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LongliChannelActivity;

import common.event.ChannelRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class LongliChannelDoneClickListener implements View.OnClickListener {
    public final LongliChannelActivity activity;

    public LongliChannelDoneClickListener(LongliChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChannelRefreshEvent event = new ChannelRefreshEvent();
        // The menuid is copied while the activity is still open, before finish runs.
        event.menuid = this.activity.menuid;
        event.refresh = false;
        EventBus.getDefault().post(event);
        this.activity.finish();
    }
}
