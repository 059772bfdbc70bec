/*
 * Captures the full generic type List<ChannelModel> so Gson can turn a JSON array into channel
 * models; the callback field is only stored.
 */
package app.listeners;

import com.veldato.module.common.Model.ChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelModelListTypeToken extends TypeToken<List<ChannelModel>> {
    public final DemandChannelCallback callback;

    public ChannelModelListTypeToken(DemandChannelCallback callback) {
        this.callback = callback;
    }
}
