/*
 * Responds to a click on a channel in HomeMatrixDetailFragment by opening ChannelDetailActivity
 * with the clicked ChannelItem passed as the "channel" extra.
 */
package app.home.handler;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.bijie.fragment.HomeMatrixDetailFragment;
import com.veldato.module.common.Model.ChannelItem;

import common.listener.OnItemClickListener;

public class HomeMatrixChannelClickListener implements OnItemClickListener<ChannelItem> {

    public final HomeMatrixDetailFragment fragment;

    public HomeMatrixChannelClickListener(HomeMatrixDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int i, ChannelItem channel) {
        Intent intent = new Intent(fragment.getContext(), ChannelDetailActivity.class);
        // The receiving activity must read the same "channel" key, and putExtra accepts the item
        // only because ChannelItem is Serializable or Parcelable.
        intent.putExtra("channel", channel);
        // The intent is built with the fragment's context but started from the host activity.
        HomeMatrixDetailFragment.getHostActivity(fragment).startActivity(intent);
    }
}
