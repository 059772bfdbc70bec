/*
 * Parses the response as a JSON list of figures, swaps it into the fragment's content list, and
 * refreshes the content adapter. Failures are toasted the same way as in the channel callback.
 */
package app.home.handler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * Replaces the figures shown with those of the channel just loaded.
 */
public class PoliticsContentCallback implements DisposeDataListener {
    public final PoliticsFragment fragment;

    public PoliticsContentCallback(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty response keeps the figures already shown.
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        List<PoliticsManModel> list = new Gson().fromJson(responseObj, new TypeToken<List<PoliticsManModel>>() {
        }.getType());
        // Clearing first means a "null" body empties the grid instead of keeping the previous
        // channel's figures.
        PoliticsFragment.getContents(fragment).clear();
        if (list != null) {
            PoliticsFragment.getContents(fragment).addAll(list);
        }
        PoliticsFragment.getContentAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onFailure(String reasonObj) {
        // The server's reason is shown only while the network is up.
        fragment.toast(PoliticsFragment.isNetConnected(fragment) ? reasonObj : "网络连接失败");
    }
}
