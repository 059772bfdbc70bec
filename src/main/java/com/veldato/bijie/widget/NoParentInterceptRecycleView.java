package com.veldato.bijie.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that keeps the gestures that start on it: its parents (a pager, a refresh
 * layout) may not take them over.
 */
public class NoParentInterceptRecycleView extends RecyclerView {

    public NoParentInterceptRecycleView(Context context) {
        super(context);
    }

    public NoParentInterceptRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
