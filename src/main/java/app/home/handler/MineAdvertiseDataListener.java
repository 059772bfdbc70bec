/*
 * Shows or hides MineFragment's ad view from an Advertise response, remembering the last image URL
 * under the "getEmbeddedAdv" key through SpUtils. A success with Constant.isConfiguration set and
 * a non-empty bg_url shows and stores that URL. Any other success clears the stored URL and hides
 * the view. A failure shows the stored URL when one exists.
 */
package app.home.handler;

import android.text.TextUtils;
import android.view.View;

import common.util.SpUtils;

import com.veldato.bijie.fragment.MineFragment;
import com.veldato.module.common.Model.Advertise;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

    public class MineAdvertiseDataListener implements DisposeDataListener {

        public final MineFragment fragment;

    @Override
        public void onFailure(String t) {
            // The default is the empty string rather than null, so a missing entry takes the hide
            // branch.
            String imgurl = SpUtils.INSTANCE.getString(MineFragment.getCacheContext(fragment), "getEmbeddedAdv", "");
            if (imgurl.isEmpty()) {
                MineFragment.getAdView(fragment).setVisibility(View.GONE);
            } else {
                MineFragment.getAdView(fragment).showImage(imgurl);
            }
        }

    @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            // The parsed ad is stored on the fragment before the checks, so fragment.ad holds the
            // response even when the view ends up hidden.
            fragment.ad = gson.fromJson(t, Advertise.class);
            if (Constant.isConfiguration) {
                if (fragment.ad != null && !TextUtils.isEmpty(fragment.ad.getBg_url())) {
                    MineFragment.getAdView(fragment).setVisibility(View.VISIBLE);
                    SpUtils.INSTANCE.putString(MineFragment.getSaveContext(fragment), "getEmbeddedAdv", fragment.ad.getBg_url());
                    MineFragment.getAdView(fragment).showImage(fragment.ad.getBg_url());
                    return;
                }
            }
            SpUtils.INSTANCE.putString(MineFragment.getSaveTarget(fragment), "getEmbeddedAdv", "");
            MineFragment.getAdView(fragment).setVisibility(View.GONE);
        }

    public MineAdvertiseDataListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
    }
