/*
 * Forwards each tab selection to HomeLongliFragment.onTabSelected with the tapped index. Tapping
 * the tab that is already selected does nothing.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeLongliFragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class HomeLongliPageListener implements OnTabSelectListener {
    public final HomeLongliFragment fragment;

    public HomeLongliPageListener(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int index) {
        HomeLongliFragment.onTabSelected(fragment, index);
    }

    /**
     * Reselecting the current tab triggers no reload or scroll.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
