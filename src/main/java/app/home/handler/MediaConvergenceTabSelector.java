/*
 * Handles a tap on a channel in the top tab list of MediaConvergenceFragment. It scrolls the
 * tapped view to the centre, stores the index as the current pager, and then walks positions from
 * 0 up to the size of all sub types. Along the way it shows the indicator under the tapped tab and
 * hides it under the others.
 */
package app.home.handler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.bijie.widget.NoParentInterceptRecycleView;

import app.adapter.MediaConvergenceAdapter;

import app.widget.ScrollHelper;

public final class MediaConvergenceTabSelector implements MediaConvergenceAdapter.OnChannelItemClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceTabSelector(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int index) {
        // The tapped view is centred before the indicators are updated.
        ScrollHelper.scrollToCenter((NoParentInterceptRecycleView)fragment.findCachedView(R.id.mTopRecycleView), view);
        MediaConvergenceFragment.setCurrentPager(fragment, index);
        RecyclerView recycle = (NoParentInterceptRecycleView)fragment.findCachedView(R.id.mTopRecycleView);
        // getLayoutManager returns null when none is set; the loop then changes no indicator.
        RecyclerView.LayoutManager manager = recycle.getLayoutManager();
        // Show the indicator only under the selected tab
        int i = 0;
        // Each list entry stands for one tab position, so i counts positions. A tab that is not
        // laid out gives a null view and keeps its old indicator state.
        for (Object obj : MediaConvergenceFragment.getAllSubTypeList(fragment)) {
            View v = null;
            if (manager != null) {
                v = manager.findViewByPosition(i);
            }
            if (v != null) {
                View indicator = v.findViewById(R.id.sub_indicator);
                if (i == index) {
                    if (indicator != null) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                } else if (indicator != null) {
                    // INVISIBLE, not GONE, so unselected tabs keep their space.
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
            // The counter advances even when a view is null, so the positions stay aligned with
            // the list entries.
            i++;
        }
    }
}
