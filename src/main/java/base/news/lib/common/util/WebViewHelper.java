package base.news.lib.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a full-screen web page above the soft keyboard: whenever the visible part of the window
 * changes, the root view is resized to it (adjustResize does not work in full-screen windows).
 */
public class WebViewHelper {
    public final View root;
    public int usableHeight;

    public WebViewHelper(Activity activity, View root) {
        this.root = root;
        if (root != null) root.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public final void resize() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        if (height == usableHeight || height <= 0) return;
        usableHeight = height;
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params == null) return;
        params.height = height;
        root.requestLayout();
    }
}
