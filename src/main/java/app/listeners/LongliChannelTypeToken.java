/*
 * Captures List<ChannelItem> as a full generic type so Gson can parse a JSON array into channel
 * items. The activity field is only stored.
 */
package app.listeners;

import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LongliChannelTypeToken extends TypeToken<List<ChannelItem>> {
    public final LongliChannelActivity activity;

    public LongliChannelTypeToken(LongliChannelActivity activity) {
        this.activity = activity;
    }
}
