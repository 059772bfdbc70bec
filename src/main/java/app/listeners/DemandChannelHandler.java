package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.DemandChannelActivity;

import app.adapter.ChannelTypeAdapter;

/**
 * Main-thread side of the on-demand channel editor. Message 1: the offered channels are loaded;
 * message 3: a channel was subscribed, so the subscribed list grows and the offer is loaded again
 * without it.
 */
public class DemandChannelHandler extends Handler {
    public final DemandChannelActivity activity;

    public DemandChannelHandler(DemandChannelActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.secondaryRecycler == null) {
                activity.secondaryRecycler = activity.$(R.id.recycler_secondary);
                activity.secondaryRecycler.setLayoutManager(new LinearLayoutManager(activity));
            }
            activity.channelAdapter = new ChannelTypeAdapter(activity, activity.channelModels);
            activity.secondaryRecycler.setAdapter(activity.channelAdapter);
        } else if (msg.what == 3) {
            activity.demandAdapter.notifyDataSetChanged();
            activity.loadChannels();
        }
    }
}
