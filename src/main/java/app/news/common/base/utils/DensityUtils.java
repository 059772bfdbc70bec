/*
 * Converts dp to whole pixels with the display density, rounding to the nearest pixel by adding
 * 0.5 before truncating.
 */
package app.news.common.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to px with the display's density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // At density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, which truncates to 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the density from the system resources, so no context is needed.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
