package app.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.bijie.widget.auto2carouseweiget.ViewPagerLayoutManager;

/**
 * Scrolls a horizontal row so that one of its item views comes to the middle.
 */
public class ScrollHelper {

    /** In a paged row (ViewPagerLayoutManager) the view's page is selected at once. */
    public static void scrollToCenter(RecyclerView recyclerView, View view) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof ViewPagerLayoutManager) {
            ((ViewPagerLayoutManager) manager).selectPage(recyclerView.getChildAdapterPosition(view));
        }
        recyclerView.smoothScrollBy((view.getLeft() + view.getRight() - recyclerView.getWidth()) / 2, 0);
    }

    public static void scrollToView(RecyclerView recyclerView, View view) {
        scrollToCenter(recyclerView, view);
    }
}
