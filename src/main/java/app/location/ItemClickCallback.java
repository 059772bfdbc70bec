/*
 * Click callback that passes the clicked view and its list position.
 */
package app.location;

import android.view.View;

public interface ItemClickCallback {

        void onItemClick(View view, int position);
}
