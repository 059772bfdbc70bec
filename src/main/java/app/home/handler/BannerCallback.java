package app.home.handler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.fragment.ReporterSocietyFragment;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * Keeps the reporter station's rotation chart and shows it.
 */
public class BannerCallback implements DisposeDataListener {
    public final ReporterSocietyFragment fragment;

    public BannerCallback(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseObj) {
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        List<Banner> list = new Gson().fromJson(responseObj, new TypeToken<List<Banner>>() {
        }.getType());
        ReporterSocietyFragment.setBannerList(fragment, list);
        ReporterSocietyFragment.showBanners(fragment);
    }

    @Override
    public void onFailure(String reasonObj) {
        // Without the chart the rest of the page shows as it is.
    }
}
