/*
 * A Gson TypeToken subclass whose generic superclass carries List<ChannelItem>. This lets fromJson
 * build a typed list even though generics are erased at run time. The constructor keeps a
 * reference to the callback that created it.
 */
package app.home.handler;

import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeLongliChannelCallbackTypeToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliChannelCallback callback;

    public HomeLongliChannelCallbackTypeToken(HomeLongliChannelCallback callback) {
        this.callback = callback;
    }
}
