/*
 * Row content is filled by SubListAdapter.bind. This adapter adds the subscribe button, the
 * selection marker and the row click. Both callbacks receive holder.getAdapterPosition() at tap
 * time, not the bind position. Nothing here changes selected; the owner sets it and notifies to
 * move the marker.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.SubListBean;

import app.listeners.SubListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions, one a row: icon, name, summary and, when a subscribe listener is set, a button
 * that subscribes. On a channel page the rows are the user's subscriptions: a tap selects one and
 * the selected row shows its marker.
 */
public class MediaChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Never null after setData, because a null argument becomes an empty list.
     */
    private List<SubListBean> data = new ArrayList<>();
    private OnSubscribeClickListener subscribeListener;
    private MediaConvergenceAdapter.OnChannelItemClickListener itemListener;
    /** The position whose marker shows; -1 for none. */
    public int selected = -1;

    public MediaChannelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SubListBean> data) {
        // Replaces the list by reference and redraws every row.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        this.subscribeListener = listener;
    }

    public void setOnItemClickListener(MediaConvergenceAdapter.OnChannelItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subscription, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubListBean bean = data.get(position);
        View item = holder.itemView;
        SubListAdapter.bind(context, item, bean);
        TextView button = item.findViewById(R.id.sub_button);
        // Visibility follows whether a subscribe listener was set at bind time.
        button.setVisibility(subscribeListener == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // Taps on a row that is already subscribed do nothing.
            if (!bean.isHaveSub()) subscribeListener.onSubscribeClick(holder.getAdapterPosition(), button, bean);
        });
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // line up.
        item.findViewById(R.id.selected_view).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        item.setOnClickListener(v -> {
            // With no item listener, row taps do nothing.
            if (itemListener != null) itemListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Receives the row's adapter position, its button and its bean, for example so the button can
     * be updated.
     */
    public interface OnSubscribeClickListener {
        void onSubscribeClick(int index, TextView tv, SubListBean it);
    }
}
