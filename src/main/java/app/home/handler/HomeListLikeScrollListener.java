/*
 * Forwards position selections to the fragment's onPositionChanged; reselecting the current
 * position does nothing.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeListLikeFragment;

import app.ui.select.listener.PositionSelectListener;

public class HomeListLikeScrollListener implements PositionSelectListener {

    private final HomeListLikeFragment fragment;

    public HomeListLikeScrollListener(HomeListLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        HomeListLikeFragment.onPositionChanged(fragment, position);
    }

    @Override
    public void onPositionReselected(int position) {

    }
}
