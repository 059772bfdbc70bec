/*
 * Handles the reply to a channel-list request made for a HomeListLikeFragment. On success it
 * parses the JSON with the type from ChannelListCallbackTypeToken and removes from the caller's
 * local channel list every entry whose channel id also appears in the reply. It then passes what
 * is left to the fragment, either to show or to refresh, depending on the refresh mode. On failure
 * it shows the offline view only when nothing is cached under the current menu's id.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import common.util.SpUtils;

public class ChannelListCallback implements DisposeDataListener {

    public final HomeListLikeFragment fragment;
    /**
     * This is the list passed in by the caller, not a copy, so onSuccess removes entries from it
     * in place and the caller sees the pruned list.
     */
    public final ArrayList channels;
    public final HomeListLikeFragment.RefreshType mode;
    public final String menuTitle;

    public ChannelListCallback(HomeListLikeFragment fragment, ArrayList channels, HomeListLikeFragment.RefreshType mode, String menuTitle) {
        this.fragment = fragment;
        this.channels = channels;
        this.mode = mode;
        this.menuTitle = menuTitle;
    }

    @Override
    public void onFailure(String str) {
        // The cache is keyed by the current menu's id, and a null default makes a missing entry
        // count as empty.
        String data = SpUtils.getString(HomeListLikeFragment.getFragmentContext(fragment), HomeListLikeFragment.getMenu(fragment).getMenuid(), null);
        if (TextUtils.isEmpty(data)) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        List list = new Gson().fromJson(result, new ChannelListCallbackTypeToken(this).getType());
        // When the reply is an empty list, nothing is removed, but the display step below still
        // runs.
        if (list.size() != 0) {
            // Remove local channels that also appear in the fetched list
            ArrayList channel = new ArrayList();
            // The loop runs over this copy because removing from the list being iterated would
            // throw ConcurrentModificationException. For example, local [a, b, c] and fetched [b]
            // leave channels as [a, c].
            channel.addAll(channels);
            for (Object o : list) {
                ChannelItem item = (ChannelItem) o;
                for (Object i : channel) {
                    ChannelItem localItem = (ChannelItem) i;
                    if (item.getChannelid().equals(localItem.getChannelid())) {
                        channels.remove(localItem);
                    }
                }
            }
        }
        // Only NORMAL and EXIT update the view; any other mode, such as LOGIN, leaves it
        // unchanged.
        if (mode == HomeListLikeFragment.RefreshType.NORMAL) {
            fragment.showChannels(menuTitle, channels);
        } else if (mode == HomeListLikeFragment.RefreshType.EXIT) {
            HomeListLikeFragment.refreshChannels(fragment, menuTitle, channels);
        }
    }
}
