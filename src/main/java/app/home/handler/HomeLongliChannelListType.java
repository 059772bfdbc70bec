/*
 * A Gson TypeToken subclass that captures List<ChannelItem> so that JSON can be parsed into a
 * typed channel list. The constructor stores the given HomeLongliFragment.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeLongliFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeLongliChannelListType extends TypeToken<List<ChannelItem>> {
    public final HomeLongliFragment fragment;

    public HomeLongliChannelListType(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }
}
