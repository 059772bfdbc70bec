/*
 * Handles the channel-type list response. Failure shows the activity's offline view. On success
 * the JSON is parsed into ChannelModel groups and appended to channelTypes. From each group it
 * then drops any channel whose id already appears in Constant.longliChannels for the current
 * menuid, and finally notifies typeAdapter. An empty body returns before any parsing, so neither
 * the list nor the adapter changes.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.List;

public class ChannelListLoadListener implements DisposeDataListener {

    public final LongliChannelActivity channelActivity;

    public ChannelListLoadListener(LongliChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onFailure(String errorMsg) {
        channelActivity.showOffLine();
    }

    @Override
    public void onSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        // The TypeToken subclass carries the full List<ChannelModel> type, so Gson builds
        // ChannelModel elements instead of generic objects.
        List<ChannelModel> channels = gson.fromJson(json, new ChannelListTypeToken(this).getType());
        // Appends rather than replaces, so groups already in channelTypes are filtered again along
        // with the new ones.
        channelActivity.channelTypes.addAll(channels);
        // Drop channels that are already subscribed from the selectable lists
        if (Constant.longliChannels.get(channelActivity.menuid) != null) {
            for (ChannelItem item : Constant.longliChannels.get(channelActivity.menuid)) {
                for (int i = 0; i < channelActivity.channelTypes.size(); i++) {
                    for (int j = 0; j < channelActivity.channelTypes.get(i).getChannel_list().size(); j++) {
                        if (item.getChannelid().equals(channelActivity.channelTypes.get(i).getChannel_list().get(j).getChannelid())) {
                            // Only the first match in each group is removed per subscribed item,
                            // and the break stops the loop before remove(j) shifts the indexes it
                            // walks. Example: a group with ids [a, b, a] and subscribed a ends as
                            // [b, a].
                            channelActivity.channelTypes.get(i).getChannel_list().remove(j);
                            break;
                        }
                    }
                }
            }
        }
        channelActivity.typeAdapter.notifyDataSetChanged();
    }
}
