package app.main.common.core.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page change: the page moving out shrinks and fades a little, the page coming in grows
 * back to full size.
 */
public class BannerTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) / 2));
    }
}
