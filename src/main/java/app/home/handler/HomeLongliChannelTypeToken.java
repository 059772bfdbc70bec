/*
 * A Gson TypeToken subclass whose superclass type List<ChannelItem> lets fromJson return
 * ChannelItem elements instead of generic maps. It stores the HomeLongliFragment passed in.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeLongliFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeLongliChannelTypeToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliFragment fragment;

    public HomeLongliChannelTypeToken(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }
}
