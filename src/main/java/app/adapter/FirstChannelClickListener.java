package app.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.ChannelDetailActivity;

/**
 * Opens the channel at index 1 of the fragment's channel list. This needs at least two channels;
 * otherwise it asks the fragment to reload its channels.
 */
public class FirstChannelClickListener implements View.OnClickListener {
   public final HomeFragment homeFragment;

   @Override
   public void onClick(View it) {
      HomeFragment fragment = this.homeFragment;
      if (fragment.channelList != null && fragment.channelList.size() >= 2){
         Intent channelintent = new Intent(HomeFragment.getHostActivity(this.homeFragment), ChannelDetailActivity.class);
         channelintent.putExtra("channel", this.homeFragment.channelList.get(1));
         HomeFragment.getHostActivity(this.homeFragment).startActivity(channelintent);
      }else {
         this.homeFragment.reloadChannels();
      }
   }

   public FirstChannelClickListener(HomeFragment fragment) {
      this.homeFragment = fragment;
   }
}
