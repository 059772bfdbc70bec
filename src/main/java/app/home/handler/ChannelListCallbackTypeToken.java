/*
 * Gson type token that captures List of ChannelItem through its generic superclass, so getType
 * returns that full parameterized type for deserializing a channel list.
 */
package app.home.handler;

import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListCallbackTypeToken extends TypeToken<List<ChannelItem>> {

    private final ChannelListCallback callback;

    public ChannelListCallbackTypeToken(ChannelListCallback callback) {
        this.callback = callback;
    }
}
