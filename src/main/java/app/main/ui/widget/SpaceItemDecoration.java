/*
 * RecyclerView decoration that gives every item the same inset on all four sides.
 */
package app.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.news.common.base.utils.DensityUtils;

/**
 * Leaves the same space (in dp) around every item of a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // Each side gets half the space, so two neighbours add up to the full gap. For example, 8
        // dp at density 2 gives 16 px, or 8 px per side.
        space = DensityUtils.dip2px(context, spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
