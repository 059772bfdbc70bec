/*
 * Switches InteractiveTabFragment's view pager to the tab position captured when the listener was
 * created, reaching the fragment through the adapter's fragment field.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.InteractiveTabFragment;

    public class InteractiveTabClickListener implements View.OnClickListener{
        public final InteractiveTabAdapter adapter;
        /**
         * Page index, passed unchanged to setCurrentItem.
         */
        public final int position;

        public InteractiveTabClickListener(InteractiveTabAdapter interactiveTabAdapter, int position) {
            this.adapter = interactiveTabAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            InteractiveTabFragment.getViewPager(adapter.fragment).setCurrentItem(position);
        }
    }
