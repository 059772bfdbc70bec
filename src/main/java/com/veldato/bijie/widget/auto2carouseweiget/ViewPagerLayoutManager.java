package com.veldato.bijie.widget.auto2carouseweiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays its items out in one horizontal row, to be scrolled page by page (with a snap helper such
 * as CarouselHelper). When a drag has settled, the item nearest the middle is reported as the
 * selected page; selectPage reports a page at once, as a ViewPager does on setCurrentItem.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private OnPageChangeListener listener;
    private boolean dragged;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) dragged = true;
        if (state == RecyclerView.SCROLL_STATE_IDLE && dragged) {
            dragged = false;
            selectPage(centerPosition());
        }
    }

    /** Tells the listener that position is the selected page. */
    public void selectPage(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) listener.onPageSelected(position);
    }

    /** The position of the laid-out item whose middle is nearest the row's middle. */
    private int centerPosition() {
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getDecoratedLeft(child) + getDecoratedRight(child) - getWidth());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
