/*
 * Keeps the last successful response for HomeXiuwenFragment under the fixed key
 * Constant.MenuxiuwenLike and replays it when a request fails. Every success overwrites that entry
 * before rendering, with no page check, so the stored copy is the latest reply.
 */
package app.home.handler;

import android.text.TextUtils;

import common.util.SpUtils;

import com.veldato.bijie.fragment.HomeXiuwenFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

    public class HomeXiuwenCacheDataListener implements DisposeDataListener {

        public final HomeXiuwenFragment fragment;

    @Override
        public void onFailure(String t) {
            String likeData = SpUtils.INSTANCE.getString(HomeXiuwenFragment.getLoadContext(fragment),
                    Constant.MenuxiuwenLike, null);
            // Without a stored reply, the offline view is shown instead.
            if (!TextUtils.isEmpty(likeData)) {
                fragment.renderHomeJson(likeData);
            } else {
                fragment.showOffLine();
            }
        }

    @Override
        public void onSuccess(String t) {
            SpUtils.INSTANCE.putString(HomeXiuwenFragment.getSaveContext(fragment),
                    Constant.MenuxiuwenLike, t);
            fragment.renderHomeJson(t);
        }

    public HomeXiuwenCacheDataListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }
    }
