package app.home.handler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.MediaConvergenceAdapter;
import app.widget.ScrollHelper;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.veldato.bijie.widget.NoParentInterceptRecycleView;

import java.util.Iterator;

/**
 * On a tap in the top channel strip, scrolls the strip to the tapped view and stores the tapped
 * position in the fragment. It then walks each index of the fragment's channel list to show the
 * marker on the tapped item and hide it on the others. Only items that are currently laid out are
 * updated, because findViewByPosition returns null for the rest.
 */
public final class TopChannelItemClickListener implements MediaConvergenceAdapter.OnChannelItemClickListener {
   public final MediaConvergenceChannelFragment fragment;

   @Override
   public final void onItemClick(View view, int pos) {
      ScrollHelper.scrollToView((NoParentInterceptRecycleView)this.fragment.findCachedView(R.id.mTopRecycleView), view);
      MediaConvergenceChannelFragment.setCurrentPosition(this.fragment, pos);
      // If the layout manager is null, itemView stays null on every pass, so the loop changes
      // nothing.
      RecyclerView.LayoutManager manager = ((NoParentInterceptRecycleView)this.fragment.findCachedView(R.id.mTopRecycleView)).getLayoutManager();
      int index = 0;
      Iterator iterator = MediaConvergenceChannelFragment.getChannelList(this.fragment).iterator();

      // show the selection marker only on the clicked channel
      while(iterator.hasNext()) {
         iterator.next();
         // The iterator serves only as a counter, so position runs from 0 to the channel count
         // minus 1.
         int position = index++;

         View itemView = manager != null ? manager.findViewByPosition(position) : null;
         if (itemView != null) {
            View selectedView = itemView.findViewById(R.id.selected_view);
            if (position == pos) {
               if (selectedView != null) {
                  // Hidden markers are INVISIBLE, so they still keep their space.
                  selectedView.setVisibility(View.VISIBLE);
               }
            } else {
               if (selectedView != null) {
                  selectedView.setVisibility(View.INVISIBLE);
               }
            }
         }
      }

   }

   public TopChannelItemClickListener(MediaConvergenceChannelFragment fragment) {
      this.fragment = fragment;
   }


}
