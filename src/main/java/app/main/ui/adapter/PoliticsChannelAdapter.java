/*
 * Shows politics channels as selectable name rows. The adapter keeps the selected index itself and
 * marks that row on bind. On a tap it moves the selection, rebinds every row and passes the tapped
 * channel to the listener. The listener must be non-null, because a tap calls it without a check.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.PoliticsChannelModel;

import java.util.List;

/**
 * The politics channels in a row; the selected one is marked, and a tap selects a channel and
 * hands it to the listener to load its content.
 */
public class PoliticsChannelAdapter extends RecyclerView.Adapter<PoliticsChannelAdapter.ChannelHolder> {

    /** Told which channel was tapped. */
    public interface OnChannelClickListener {
        void onChannelClick(PoliticsChannelModel channel);
    }

    public Context context;
    public List<PoliticsChannelModel> list;
    public OnChannelClickListener listener;
    /**
     * Index into list of the marked channel. It starts at the first channel and is not checked
     * against the list size.
     */
    public int selected = 0;

    public PoliticsChannelAdapter(Context context, List<PoliticsChannelModel> list, OnChannelClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_politics_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        PoliticsChannelModel channel = list.get(position);
        holder.name.setText(channel.getType_name());
        // Set on every bind, true or false, so a recycled holder does not keep a stale selected
        // state.
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            selected = position;
            // Rebinding all rows unmarks the old channel and marks the new one before the listener
            // is told.
            notifyDataSetChanged();
            listener.onChannelClick(channel);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ChannelHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
        }
    }
}
