/*
 * Fetches the combined menu data, storing each successful body under Constant.MenuCombine and
 * passing it to the fragment's handleCombineResponse. On failure the stored copy goes through the
 * same handler, so cached and live data render the same way.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import android.text.TextUtils;

import common.util.SpUtils;

public class HomeCombineDataListener implements DisposeDataListener {

    private final HomeCombineFragment fragment;

    public HomeCombineDataListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String reasonObj) {
        String combineCacheData = SpUtils.getString(HomeCombineFragment.getHostActivity(fragment), Constant.MenuCombine, null);
        if (!TextUtils.isEmpty(combineCacheData)) {
            fragment.handleCombineResponse(combineCacheData);
        } else {
            // With no stored copy, the offline view is shown and the pull-to-refresh indicator is
            // stopped.
            fragment.showOffLine();
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        SpUtils.putString(HomeCombineFragment.getHostActivity(fragment), Constant.MenuCombine, responseObj);
        fragment.handleCombineResponse(responseObj);
    }
}
