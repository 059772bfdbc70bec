/*
 * Adds a right-hand gap, converted once from dp to pixels, after each item of a RecyclerView
 * except the last, so items sit apart with no trailing gap at the end.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.news.common.base.utils.DensityUtils;

/**
 * Leaves a gap (in dp) after every item of a horizontal list but the last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacingDp) {
        spacing = DensityUtils.dip2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only the right offset is set. With five items, positions 0 to 3 get the spacing and
        // position 4 gets 0.
        outRect.set(0, 0, position < count - 1 ? spacing : 0, 0);
    }
}
