package app.home.handler;

import com.veldato.bijie.fragment.HomeLongliFragment;

import d.g.a.a.b_2;

/**
 * Passes the reported index on to HomeLongliFragment.onTabSelected.
 */
public class HomeLongliPageListener implements b_2 {
    public final HomeLongliFragment fragment;

    public HomeLongliPageListener(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void I(int index) {
        HomeLongliFragment.onTabSelected(fragment, index);
    }

    /**
     * Left empty, so position reports here have no effect.
     */
    @Override
    public void j(int position) {
    }
}
