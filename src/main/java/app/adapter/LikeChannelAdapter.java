package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelItem;

import java.util.List;

import app.location.ItemClickCallback;

/**
 * Grid of the channels a user has (the list shown as tabs). In edit mode the channels that can
 * be removed carry a delete mark; fixed channels are greyed and never carry one.
 */
public class LikeChannelAdapter extends RecyclerView.Adapter<LikeChannelAdapter.ChannelHolder> {

    public List<ChannelItem> list;
    public Context context;
    public boolean editMode;
    public ItemClickCallback listener;

    public LikeChannelAdapter(List<ChannelItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<ChannelItem> list) {
        this.list = list;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        ChannelItem item = list.get(position);
        holder.name.setText(item.getChannel_name());
        holder.name.setTextColor(item.isFixed() ? Color.GRAY : Color.BLACK);
        holder.delete.setVisibility(editMode && !item.isFixed() ? View.VISIBLE : View.GONE);
        holder.bindClick(listener);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** One channel cell. */
    public static class ChannelHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View delete;

        public ChannelHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
            delete = itemView.findViewById(R.id.iv_channel_delete);
        }

        /** A click reports the cell's current position, so a moved cell reports where it is now. */
        public void bindClick(ItemClickCallback callback) {
            itemView.setOnClickListener(v -> {
                if (callback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    callback.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
