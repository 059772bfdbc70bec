/*
 * Gson TypeToken subclass that captures the full List<ChannelItem> type, so Gson can turn a JSON
 * array into ChannelItem objects rather than untyped maps.
 */
package app.listeners;

import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SavedChannelListTypeToken extends TypeToken<List<ChannelItem>> {
    public final ChannelActivity channelActivity;

    public SavedChannelListTypeToken(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }
}
