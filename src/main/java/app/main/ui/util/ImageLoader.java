package app.main.ui.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Image addresses for views that load by URL.
 */
public class ImageLoader {

    /**
     * The address of the image at the size asked (width and height in px), as the image server
     * takes it in the query.
     */
    public static String loadThumbnail(Context context, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
