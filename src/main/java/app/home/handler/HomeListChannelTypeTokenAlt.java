/*
 * Gson type token for List of ChannelItem; subclassing keeps the generic argument available at
 * runtime for getType.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeListChannelTypeTokenAlt extends TypeToken<List<ChannelItem>> {

    private final HomeListLikeFragment fragment;

    public HomeListChannelTypeTokenAlt(HomeListLikeFragment fragment) {
        this.fragment = fragment;
    }
}
