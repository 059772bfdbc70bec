package app.adapter;

import android.content.Context;
import android.view.View;

import com.veldato.module.common.Model.ChannelItem;

import java.util.List;

import app.location.ItemClickCallback;

/**
 * Grid of channels that can be added ("+ name"): the ones just removed in a channel editor, and
 * the channels of one type in ChannelTypeAdapter.
 */
public class SelectedChannelAdapter extends LikeChannelAdapter {

    public SelectedChannelAdapter(Context context, List<ChannelItem> list) {
        super(list, context);
    }

    /** Same as setOnItemClickListener: a tap picks the channel. */
    public void setOnItemSelectListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText("+ " + list.get(position).getChannel_name());
        holder.delete.setVisibility(View.GONE);
    }
}
