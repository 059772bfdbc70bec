/*
 * On click, opens ChannelDetailActivity for the fragment's channel at index 1, passed as the
 * "channel" extra. If the fragment's channel list is null or too short, it asks the fragment to
 * reload channels instead.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.bijie.fragment.HomeCombineFragment;

public class FirstChannelClickListener implements View.OnClickListener {
   public final HomeCombineFragment homeFragment;

   @Override
   public void onClick(View it) {
      HomeCombineFragment fragment = this.homeFragment;
      // A size of at least 2 guarantees get(1) exists. With zero or one channel, the else branch
      // reloads.
      if (fragment.channelList != null && fragment.channelList.size() >= 2){
         Intent channelintent = new Intent(HomeCombineFragment.getHostActivity(this.homeFragment), ChannelDetailActivity.class);
         channelintent.putExtra("channel", this.homeFragment.channelList.get(1));
         HomeCombineFragment.getHostActivity(this.homeFragment).startActivity(channelintent);
      }else {
         this.homeFragment.reloadChannels();
      }
   }

   public FirstChannelClickListener(HomeCombineFragment fragment) {
      this.homeFragment = fragment;
   }
}
