/*
 * Takes the boot-page list fetched during the splash screen and picks the next screen. The parsed
 * list is kept in the shared Constant.boots. A null or empty list leads to MainActivity and any
 * other list to GuideActivity, while a failed request makes the splash show its offline state. The
 * splash activity is finished on both success paths, so it leaves the back stack.
 */
package app.listeners;

import android.content.Intent;

import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SplashActivity;
import com.veldato.module.common.Model.BootModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.List;

public class BootDataListener implements DisposeDataListener {
    public final SplashActivity splashActivity;

    public BootDataListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFailure(String reasonObj) {
        splashActivity.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        // The list type comes from BootListTypeToken, because a plain class literal cannot carry
        // the List<BootModel> element type to Gson.
        Constant.boots = new Gson().fromJson(responseObj, new BootListTypeToken(this).getType());
        List<BootModel> boots = Constant.boots;
        if(boots==null||boots.size()==0){
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
            return;
        }
        splashActivity.startActivity(new Intent(splashActivity, GuideActivity.class));
        // Passing 0 for both animations switches off the transition into the guide screen.
        splashActivity.overridePendingTransition(0, 0);
        splashActivity.finish();
    }
}
