/*
 * Unlike MediaConvergenceAdapter, this adapter moves the highlight itself on a tap and then tells
 * the listener which position and model were chosen. New data always starts with the first type
 * highlighted.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.MediaSubscripChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription types down the side of the recommend screen; the selected one is highlighted.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<MediaSubscripChannelModel> data = new ArrayList<>();
    private OnChannelSelectListener listener;
    /**
     * Index into data; reset to 0 by setData and changed only by taps.
     */
    private int selected;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MediaSubscripChannelModel> data) {
        this.data = data;
        // Resets to 0 so the highlight starts on the first type of the new list.
        selected = 0;
        notifyDataSetChanged();
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The layout's root view is the TextView itself.
        TextView name = (TextView) holder.itemView;
        name.setText(data.get(position).getName());
        // The selected state drives the highlight through the view's state-dependent styling.
        name.setSelected(position == selected);
        name.setOnClickListener(v -> {
            // Uses the position at tap time, which stays correct if rows have moved since the
            // bind.
            selected = holder.getAdapterPosition();
            // Redraws every row so the old highlight is cleared.
            notifyDataSetChanged();
            // Called on every tap, including a tap on the type that is already selected.
            listener.onChannelSelected(selected, data.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnChannelSelectListener {
        void onChannelSelected(int position, MediaSubscripChannelModel channelModel);
    }
}
