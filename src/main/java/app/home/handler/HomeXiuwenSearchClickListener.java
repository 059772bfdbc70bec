/*
 * Opens SearchActivity from HomeXiuwenFragment when the bound view is clicked, passing a "type"
 * extra of "1".
 */
package app.home.handler;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.SearchActivity;
import com.veldato.bijie.fragment.HomeXiuwenFragment;

    public class HomeXiuwenSearchClickListener implements View.OnClickListener {

        public final HomeXiuwenFragment fragment;

    @Override
        public void onClick(View v) {
            // The fragment's context is null while it is detached, and startActivity on a detached
            // fragment throws IllegalStateException.
            Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
            intent.putExtra("type", "1");
            fragment.startActivity(intent);
        }

    public HomeXiuwenSearchClickListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
