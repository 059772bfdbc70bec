/*
 * Completes a channel request from the Longli channel screen: success asks the activity to remove
 * the item at the given position from its subscribed channels, and failure shows the offline page.
 */
package app.listeners;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 龙里频道请求完成后更新列表。
 */
public class LongliSubscribeListener implements DisposeDataListener {
    private final LongliChannelActivity activity;
    private final ChannelItem item;
    private final int position;

    public LongliSubscribeListener(LongliChannelActivity activity, ChannelItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The item and position are the ones captured when this listener was constructed.
        LongliChannelActivity.removeFromSubscribed(activity, item, position);
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.showOffLine();
    }
}
