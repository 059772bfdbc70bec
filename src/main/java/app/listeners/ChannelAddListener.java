/*
 * After the add-channel request succeeds, appends the item to the list in Constant.longliChannels
 * for the activity's menuid and refreshes the adapter; a failure shows the offline page.
 */
package app.listeners;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 频道添加完成后刷新列表。
 */
public class ChannelAddListener implements DisposeDataListener {
    private final LongliChannelActivity activity;
    private final ChannelItem item;

    public ChannelAddListener(LongliChannelActivity activity, ChannelItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The local list changes only once the server confirms, so a failed request leaves the
        // shown channels as they were.
        Constant.longliChannels.get(activity.menuid).add(item);
        activity.longliAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.showOffLine();
    }
}
