/*
 * Loads the matrix menu for HomeMatrixFragment. A successful reply is stored under
 * Constant.MenuMatrix and then shown. On failure the last stored menu is shown if there is one;
 * otherwise the offline view appears.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeMatrixFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;

import common.util.SpUtils;

public class HomeMatrixMenuCallback implements DisposeDataListener {

    public final HomeMatrixFragment fragment;

    public HomeMatrixMenuCallback(HomeMatrixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        // Failure falls back to whatever the last success stored, so the menu can still appear
        // while offline.
        String spmenu = SpUtils.getString(HomeMatrixFragment.getFragmentContext(fragment), Constant.MenuMatrix, null);
        if (!TextUtils.isEmpty(spmenu)) {
            fragment.showMenu(spmenu);
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        // The reply is cached before it is shown, with no emptiness check. A later failure then
        // treats an empty stored value as missing and shows the offline view.
        SpUtils.putString(HomeMatrixFragment.getActivityContext(fragment), Constant.MenuMatrix, result);
        fragment.showMenu(result);
    }
}
