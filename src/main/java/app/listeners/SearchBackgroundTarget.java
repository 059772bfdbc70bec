package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.bijie.activity.SearchActivity;

import d.d.a.h.a.c_2;
import d.d.a.h.b.g_2;

/**
 * 搜索页背景图加载回调。
 */
public class SearchBackgroundTarget extends g_2<Bitmap> {
    private final SearchActivity activity;

    public SearchBackgroundTarget(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The bitmap becomes the page background, wrapped with the activity's resources for screen
     * density. The transition argument is ignored.
     */
    @Override
    public void a(Bitmap resource, c_2<? super Bitmap> transition) {
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resource);
        SearchActivity.getBackgroundView(activity).setBackground(drawable);
    }
}
