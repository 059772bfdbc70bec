package app.home.handler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.veldato.bijie.widget.auto2carouseweiget.ViewPagerLayoutManager;

/**
 * Keeps the channel pager's selection marker and the fragment's current channel in step with
 * paging. When a drag starts, the marker on the current page is hidden. When a page is selected,
 * its marker is shown. If the selected position differs from the stored one, the fragment switches
 * channel and stores the new position.
 */
public final class ChannelPageChangeListener implements ViewPagerLayoutManager.OnPageChangeListener {
   public final MediaConvergenceChannelFragment fragment;

   @Override
   public void onPageSelected(int position) {
      // findViewByPosition returns null for a page that is not laid out, so the marker is shown
      // only when the view exists.
      View itemView = MediaConvergenceChannelFragment.getPagerLayoutManager(this.fragment).findViewByPosition(position);
      if (itemView != null) {
         View selectedView = itemView.findViewById(R.id.selected_view);
         if (selectedView != null) {
            selectedView.setVisibility(View.VISIBLE);
         }
      }

      // Comparing with the stored position means a page that settles back on the current channel
      // only gets its marker restored, with no channel switch.
      if (position != MediaConvergenceChannelFragment.getCurrentPosition(this.fragment)) {
         MediaConvergenceChannelFragment.switchChannel(this.fragment, position);
         MediaConvergenceChannelFragment.setCurrentPosition(this.fragment, position);
      }

   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // When a drag starts the current page's marker is hidden, and onPageSelected shows it again
      // on the page that lands.
      if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
         // Looks up the page at the stored current position, which is the one being dragged away
         // from.
         View itemView = MediaConvergenceChannelFragment.getPagerLayoutManager(this.fragment).findViewByPosition(MediaConvergenceChannelFragment.getCurrentPosition(this.fragment));
         if (itemView != null) {
            View selectedView = itemView.findViewById(R.id.selected_view);
            if (selectedView != null) {
               selectedView.setVisibility(View.INVISIBLE);
            }
         }
      }

   }

   public ChannelPageChangeListener(MediaConvergenceChannelFragment fragment) {
      this.fragment = fragment;
   }


}
