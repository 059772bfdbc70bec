/*
 * Switches a FrameLayout between its own children and a single state page. showContent and
 * showState set the visibility of every child, so either the state page alone or everything else
 * is visible. The empty and offline variants both go through showState and differ only in whether
 * a click listener is passed. The state page is built on first use and then reused, so later calls
 * only swap its image, text and listener.
 */
package com.veldato.module.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.bijie.R;

/**
 * Shows either its content (the children from the layout) or a state page: an image and a text
 * for empty or offline, the offline page with a retry click.
 */
public class StatefulLayout extends FrameLayout {
    public LinearLayout stateView;
    public ImageView stateImage;
    public TextView stateText;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before any state call, stateView is null, so every child becomes visible.
            child.setVisibility(child == stateView ? GONE : VISIBLE);
        }
    }

    public void showEmpty() {
        showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
    }

    public void showEmpty(int stringId, int imageId) {
        showState(stringId, imageId, null);
    }

    public void showOffline(int stringId, int imageId, OnClickListener retryListener) {
        showState(stringId, imageId, retryListener);
    }

    public void showState(int stringId, int imageId, OnClickListener clickListener) {
        // Built once and added last, so as the final FrameLayout child it draws above the content.
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            stateImage = new ImageView(getContext());
            stateText = new TextView(getContext());
            stateText.setTextColor(0xFF999999);
            stateView.addView(stateImage);
            stateView.addView(stateText);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
        stateImage.setImageResource(imageId);
        stateText.setText(stringId);
        // A null listener replaces an earlier retry listener, so an empty page shown after an
        // offline page does not retry.
        stateView.setOnClickListener(clickListener);
        // setOnClickListener makes the view clickable, but passing null does not undo that.
        // Clickable is therefore set explicitly, or a former offline page would go on swallowing
        // taps.
        stateView.setClickable(clickListener != null);
    }
}
