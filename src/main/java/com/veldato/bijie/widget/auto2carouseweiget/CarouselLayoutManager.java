package com.veldato.bijie.widget.auto2carouseweiget;

import android.content.Context;
import android.view.View;

/**
 * A ViewPagerLayoutManager whose items are all itemSpace pixels wide, so that the neighbours of
 * the middle item show beside it.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {
    private final int itemSpace;

    public CarouselLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        child.getLayoutParams().width = itemSpace;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
