/*
 * Each tap reports the row's adapter position to the listener. The adapter never changes selected
 * itself, so the owner sets it and notifies to move the indicator. MediaChannelAdapter reuses the
 * click interface declared here.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.MediaSubscripChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription types at the top of the media convergence page; the selected one shows its
 * indicator.
 */
public class MediaConvergenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<MediaSubscripChannelModel> data = new ArrayList<>();
    private OnChannelItemClickListener listener;
    /**
     * Defaults to 0, so the first type shows its indicator until the owner changes it.
     */
    public int selected;

    public MediaConvergenceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MediaSubscripChannelModel> data) {
        // Stored by reference, not copied; every row is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_sub_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.sub_type_name)).setText(data.get(position).getName());
        // INVISIBLE keeps the indicator's space, so rows do not change size as the selection
        // moves.
        holder.itemView.findViewById(R.id.sub_indicator).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // With no listener, taps do nothing.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnChannelItemClickListener {
        /**
         * index is the adapter position at the moment of the tap.
         */
        void onItemClick(View view, int index);
    }
}
