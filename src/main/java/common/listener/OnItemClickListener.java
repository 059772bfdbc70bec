package common.listener;

import android.view.View;

/**
 * Click on an item of a list; position indexes the adapter's list and item is the entry there.
 */
public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
