/*
 * Handles the reply to a channel-list request made for a HomeLongliFragment. A successful JSON
 * reply is parsed into ChannelItem objects, and any local channel whose id also appears in the
 * reply is removed from the caller's list. What remains is then shown or refreshed, depending on
 * the refresh mode. On failure the offline view is shown only if no data is cached under the
 * current menu's id.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeLongliFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import common.util.SpUtils;

public class HomeLongliChannelCallback implements DisposeDataListener {

    public final HomeLongliFragment fragment ;
    /**
     * This is the caller's own list, so removals in onSuccess change it directly.
     */
    public final ArrayList channels;
    public final HomeLongliFragment.RefreshType mode;
    public final String menuTitle;

    public HomeLongliChannelCallback(HomeLongliFragment fragment, ArrayList channels, HomeLongliFragment.RefreshType mode, String menuTitle) {
        this.fragment = fragment;
        this.channels = channels;
        this.mode = mode;
        this.menuTitle = menuTitle;
    }

    @Override
    public void onFailure(String str) {
        // Cached data is looked up by the current menu's id; with a null default, both a missing
        // entry and an empty one lead to the offline view.
        String data = SpUtils.getString(HomeLongliFragment.getFragmentContext(fragment), HomeLongliFragment.getMenu(fragment).getMenuid(), null);
        if (TextUtils.isEmpty(data)) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Parsed as List<ChannelItem> through HomeLongliChannelCallbackTypeToken.
        List<ChannelItem> list = new Gson().fromJson(result, new HomeLongliChannelCallbackTypeToken(this).getType());
        // An empty reply removes nothing, but the local list is still shown or refreshed below.
        if (list.size() != 0) {
            // Remove local channels that also appear in the fetched list
            ArrayList channel = new ArrayList();
            // Removal runs over this snapshot so that channels can shrink without breaking the
            // iteration. For example, local ids [1, 2, 3] and fetched [2] leave [1, 3].
            channel.addAll(channels);
            for (ChannelItem item : list) {
                for (Object objItem : channel) {
                    ChannelItem localItem = (ChannelItem) objItem;
                    if (item.getChannelid().equals(localItem.getChannelid())) {
                        channels.remove(localItem);
                    }
                }
            }
        }
        // Only NORMAL and EXIT act on the view; LOGIN returns without showing anything.
        if (mode == HomeLongliFragment.RefreshType.NORMAL) {
            fragment.showChannels(menuTitle, channels);
        } else if (mode == HomeLongliFragment.RefreshType.EXIT) {
            HomeLongliFragment.refreshChannels(fragment, menuTitle, channels);
        }
    }

}
