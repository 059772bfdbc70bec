/*
 * Callback that fills ChannelActivity's channel types. The JSON list of ChannelModel is parsed,
 * and each type's channel_list drops every channel whose id matches a channel the user already
 * likes under the activity's menuid. The filtered types are then appended, the adapter redraws and
 * the content shows.
 */
package app.listeners;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * The usable channel types for ChannelActivity; channels the user already has are left out.
 */
public class UsableChannelsCallback implements DisposeDataListener {
    public final ChannelActivity channelActivity;

    public UsableChannelsCallback(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onSuccess(String json) {
        // An empty body returns without showing either the content or the offline page.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<ChannelModel> types = new Gson().fromJson(json, new TypeToken<List<ChannelModel>>() {}.getType());
        List<ChannelItem> liked = Constant.listLikeChannels.get(channelActivity.menuid);
        // Matching compares channel ids with equals: for example, a liked channel with id "7"
        // removes every channel with id "7" from each type.
        for (ChannelModel type : types) {
            for (ChannelItem item : liked) {
                type.getChannel_list().removeIf(c -> c.getChannelid().equals(item.getChannelid()));
            }
        }
        channelActivity.channelTypes.addAll(types);
        channelActivity.typeAdapter.notifyDataSetChanged();
        channelActivity.showContent();
    }

    @Override
    public void onFailure(String reasonObj) {
        channelActivity.showOffLine();
    }
}
