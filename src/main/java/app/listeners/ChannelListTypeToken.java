/*
 * Subclasses Gson's TypeToken so getType() yields List<ChannelModel> for ChannelListLoadListener's
 * fromJson call.
 */
package app.listeners;

import com.veldato.module.common.Model.ChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListTypeToken extends TypeToken<List<ChannelModel>> {

    public final ChannelListLoadListener loadListener;

    public ChannelListTypeToken(ChannelListLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
