/*
 * Keeps the carousel's indicator and the selected subscription type in step while paging. When a
 * drag starts, the indicator under the current page is hidden. When a page is selected, its
 * indicator is shown, and if the position differs from the stored current pager the sub type is
 * switched and the new position recorded.
 */
package app.home.handler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.bijie.widget.auto2carouseweiget.ViewPagerLayoutManager;

public final class MediaConvergencePageListener implements ViewPagerLayoutManager.OnPageChangeListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergencePageListener(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

        // findViewByPosition returns null for pages that are not laid out, and in that case the
        // null checks skip the indicator update.
        View v = MediaConvergenceFragment.getCarouselLayoutManager(fragment).findViewByPosition(position);
        if (v != null) {
            View indicatorV = v.findViewById(R.id.sub_indicator);
            if (indicatorV != null) {
                indicatorV.setVisibility(View.VISIBLE);
            }
        }
        // Selecting the page that is already current does not switch the type again. switchSubType
        // runs while the stored pager still holds the previous position.
        if (position != MediaConvergenceFragment.getCurrentPager(fragment)) {
            MediaConvergenceFragment.switchSubType(fragment, position);
            MediaConvergenceFragment.setCurrentPager(fragment, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When a drag starts the indicator under the current page is hidden. onPageSelected shows it
        // again on the page that ends up selected.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The page looked up is the stored current pager, which is the one that was selected
            // before the drag.
            View v = MediaConvergenceFragment.getCarouselLayoutManager(fragment).findViewByPosition(MediaConvergenceFragment.getCurrentPager(fragment));
            if (v != null) {
                View indicatorV = v.findViewById(R.id.sub_indicator);
                if (indicatorV != null) {
                    indicatorV.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
