/*
 * Glide target that turns the loaded bitmap into a BitmapDrawable with the activity's resources
 * and sets it as the background of the search screen's background view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.bijie.activity.SearchActivity;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 搜索页背景图加载回调。
 */
public class SearchBackgroundTarget extends SimpleTarget<Bitmap> {
    private final SearchActivity activity;

    public SearchBackgroundTarget(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resource);
        SearchActivity.getBackgroundView(activity).setBackground(drawable);
    }
}
