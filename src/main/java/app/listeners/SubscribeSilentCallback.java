/*
 * Server callback for subscribing a channel chosen from the type lists. On success the item is
 * added to the shared liked-channel list for the activity's menu and the adapter redraws; on
 * failure the offline page is shown.
 */
package app.listeners;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * A channel picked from the types: added to the user's channels once the server confirms.
 */
public class SubscribeSilentCallback implements DisposeDataListener {
    public final ChannelActivity channelActivity;
    public final ChannelItem item;

    public SubscribeSilentCallback(ChannelActivity channelActivity, ChannelItem item) {
        this.channelActivity = channelActivity;
        this.item = item;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The list lives in the static Constant.listLikeChannels under menuid, not on the
        // activity, so the addition outlives this screen.
        Constant.listLikeChannels.get(channelActivity.menuid).add(item);
        channelActivity.likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String reasonObj) {
        channelActivity.showOffLine();
    }
}
