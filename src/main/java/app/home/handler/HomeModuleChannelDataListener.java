/*
 * Handles the network result for a HomeModuleChannelFragment channel request. A success is shown
 * and, for page 1 only, stored under cacheKey through SpUtils. A failure falls back to that stored
 * JSON, or to the offline view when nothing is stored.
 */
package app.home.handler;

import android.text.TextUtils;

import common.util.SpUtils;

import com.veldato.bijie.fragment.HomeModuleChannelFragment;
import com.veldato.module.common.net.listener.DisposeDataListener;

    public class HomeModuleChannelDataListener implements DisposeDataListener {

    public final String cacheKey;

    public final HomeModuleChannelFragment fragment;

    @Override
    public void onFailure(String t) {
        // The null default lets a missing entry take the same offline branch as a stored empty
        // string.
        String cacheJson = SpUtils.INSTANCE.getString(HomeModuleChannelFragment.getLoadContext(fragment), cacheKey, null);
        if (!TextUtils.isEmpty(cacheJson)) {
            HomeModuleChannelFragment.showData(fragment,cacheJson);
        } else {
            fragment.showOffLine();
        }
    }

    @Override
        public void onSuccess(String t) {
            if (HomeModuleChannelFragment.getPageNum(fragment) == 1) {
                // 首页才缓存数据
                SpUtils.INSTANCE.putString(HomeModuleChannelFragment.getSaveContext(fragment), cacheKey, t);
            }
            HomeModuleChannelFragment.showData(fragment, t);
        }

    public HomeModuleChannelDataListener(HomeModuleChannelFragment fragment, String cacheKey) {
        super();
        this.fragment = fragment;
        this.cacheKey = cacheKey;
    }
}
