/*
 * On success the JSON list of channels replaces the fragment's channel list, the first channel's
 * content is requested, and the channel adapter redraws. On failure a toast shows the server's
 * reason while the network is up, otherwise a fixed connection-failure text.
 */
package app.home.handler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.module.common.Model.PoliticsChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * Fills the politics channels and loads the content of the first one.
 */
public class PoliticsChannelCallback implements DisposeDataListener {
    public final PoliticsFragment fragment;

    public PoliticsChannelCallback(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty response returns early and leaves the old channels and adapter untouched.
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        List<PoliticsChannelModel> list = new Gson().fromJson(responseObj, new TypeToken<List<PoliticsChannelModel>>() {
        }.getType());
        // Cleared before the size check, so "[]" or "null" (which Gson parses to null) leaves no
        // channels and requests no content, yet the adapter still refreshes.
        PoliticsFragment.getChannels(fragment).clear();
        if (list != null && list.size() > 0) {
            PoliticsFragment.getChannels(fragment).addAll(list);
            PoliticsFragment.requestChannelContent(fragment, list.get(0));
        }
        PoliticsFragment.getChannelAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onFailure(String reasonObj) {
        fragment.toast(PoliticsFragment.isNetConnected(fragment) ? reasonObj : "网络连接失败");
    }
}
