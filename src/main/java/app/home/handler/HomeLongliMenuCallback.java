/*
 * Handles the reply to a menu request made for a HomeLongliFragment. On success the raw reply is
 * routed by refresh mode: NORMAL and EXIT go to handleMenuResult together with the mode, and LOGIN
 * goes to handleLoginMenuResult. On failure the fragment shows a cached menu when one is stored
 * under this menu's id, and the offline view otherwise.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeLongliFragment;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.net.listener.DisposeDataListener;

import common.util.SpUtils;

public class HomeLongliMenuCallback implements DisposeDataListener {

    public final HomeLongliFragment fragment;
    public final HomeLongliFragment.RefreshType mode;
    public final MenuItemNew menu;

    public HomeLongliMenuCallback(HomeLongliFragment fragment, HomeLongliFragment.RefreshType mode, MenuItemNew menu) {
        this.fragment = fragment;
        this.mode = mode;
        this.menu = menu;
    }

    @Override
    public void onFailure(String str) {
        // This lookup uses the activity context and the id of the menu held by this callback, not
        // the fragment's current menu.
        String data = SpUtils.getString(HomeLongliFragment.getActivityContext(fragment), menu.getMenuid(), null);
        if (!TextUtils.isEmpty(data)) {
            fragment.showCachedMenu();
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        // Switching on a null mode would throw NullPointerException, so the callback must be built
        // with a non-null mode.
        switch (mode) {
            case NORMAL:
            case EXIT:
                HomeLongliFragment.handleMenuResult(fragment, str, mode);
                break;
            case LOGIN:
                HomeLongliFragment.handleLoginMenuResult(fragment, str);
                break;
        }
    }
}
