/*
 * Receives the menu request result for one menu and refresh kind. Failures fall back to data
 * stored under the menu id, and successes are routed by refresh kind to the fragment's menu or
 * login handler.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.net.listener.DisposeDataListener;

import common.util.SpUtils;

public class HomeListLikeDataListener implements DisposeDataListener {

    private final HomeListLikeFragment fragment;
    /**
     * Must not be null, because onSuccess switches on it and switching on a null enum throws.
     */
    private final HomeListLikeFragment.RefreshType menuType;
    private final MenuItemNew menu;

    public HomeListLikeDataListener(HomeListLikeFragment fragment, HomeListLikeFragment.RefreshType menuType, MenuItemNew menu) {
        this.fragment = fragment;
        this.menuType = menuType;
        this.menu = menu;
    }

    @Override
    public void onFailure(String reasonObj) {
        // Only checks whether a non-empty value is stored under the menu id; if none is stored,
        // the offline view is shown.
        if (!TextUtils.isEmpty(SpUtils.getString(HomeListLikeFragment.getHoldingContext(fragment), menu.getMenuid(), null))) {
            fragment.loadCachedMenu();
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        switch (menuType) {
            case NORMAL:
            case EXIT:
                HomeListLikeFragment.handleMenuResponse(fragment, responseObj, menuType);
                break;
            case LOGIN:
                HomeListLikeFragment.handleLoginResponse(fragment, responseObj);
                break;
            // Any refresh kind other than NORMAL, EXIT or LOGIN is dropped without a call to the
            // fragment.
            default:
                break;
        }
    }
}
