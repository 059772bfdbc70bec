/*
 * Loads the app configuration during the splash screen and fills the shared Constant fields
 * (social app ids and keys, frame, content) from it. A good reply is parsed, cached under the
 * "allInfo" key, and then boot data is requested. A failed request falls back to that cache. Boot
 * data is requested only when a config object was obtained, with one exception: when there is no
 * cache at all, the offline state is shown and boot data is still requested.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.SplashActivity;
import com.veldato.module.common.Model.ConfigNew;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.util.SpUtils;

public class ConfigDataListener implements DisposeDataListener {
    public final SplashActivity splashActivity;

    public ConfigDataListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFailure(String reasonObj) {
        final String configJson =SpUtils.getString(splashActivity,"allInfo",null);
        Gson gson = new Gson();
        splashActivity.getWindow().getDecorView().setBackgroundResource(R.color.splash_background);
        if (!TextUtils.isEmpty(configJson)) {// 有缓存时候，访问配置出错，也需要继续走boots请求
            Constant.config = gson.fromJson(configJson, ConfigNew.class);
            // A cached string that Gson turns into null stops here, without requesting boot data
            // and without showing the offline state.
            if (Constant.config == null) {
                return;
            }
            Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
            Constant.QQ_appid = Constant.config.getQqAPPID();
            Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();
            Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
            Constant.frame = Constant.config.getBaseConfiguration().getFrame();
            // Unlike onSuccess, the cached path leaves Constant.serviceVersion untouched.
            Constant.content = Constant.config.getBaseConfiguration().getContent();
        } else{
            splashActivity.showOffLine();
        }
        splashActivity.requestBootData();
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        Constant.config = gson.fromJson(responseObj, ConfigNew.class);
        // A reply that parses to null shows the empty state and stops, so nothing is cached and
        // boot data is not requested.
        if (Constant.config == null) {
            splashActivity.getWindow().getDecorView().setBackgroundResource(R.color.splash_background);
            splashActivity.showEmpty();
            return;
        }
        // Cached once it parsed, so an unparsable or null-parsing response keeps the previous cache.
        SpUtils.putString(splashActivity,"allInfo",responseObj);
        splashActivity.showContent();
        Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
        Constant.QQ_appid = Constant.config.getQqAPPID();
        Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();
        Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
        Constant.frame = Constant.config.getBaseConfiguration().getFrame();
        Constant.content = Constant.config.getBaseConfiguration().getContent();
        Constant.serviceVersion = Constant.config.getAppVersion();
        splashActivity.requestBootData();
    }
}
