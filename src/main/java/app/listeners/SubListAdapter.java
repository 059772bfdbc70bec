/*
 * RecyclerView adapter over a list of SubListBean. Each row is inflated from item_subscription and
 * filled by the static bind, which other code can also call for a single row view. setData swaps
 * the whole backing list and redraws. The listener, if set, receives subscribe clicks with the
 * row's current adapter position and row clicks with the bean. Without a listener, the subscribe
 * button is hidden.
 */
package app.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions, one a row, each with its subscribe button; showSummary says whether a row shows
 * the subscription's summary under its name.
 */
public class SubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final boolean showSummary;
    /**
     * Starts as an empty list, so getItemCount is 0 before setData. setData keeps the caller's
     * list reference rather than copying it.
     */
    private List<SubListBean> data = new ArrayList<>();
    private OnSubItemListener listener;

    public SubListAdapter(Context context, boolean showSummary) {
        this.context = context;
        this.showSummary = showSummary;
    }

    public void setData(List<SubListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnSubItemListener(OnSubItemListener listener) {
        this.listener = listener;
    }

    /** Shows a subscription in a row of item_subscription; its button tells whether it is subscribed. */
    public static void bind(Context context, View item, SubListBean bean) {
        Glide.with(context).load(bean.getIcon()).into((ImageView) item.findViewById(R.id.sub_icon));
        ((TextView) item.findViewById(R.id.sub_name)).setText(bean.getName());
        ((TextView) item.findViewById(R.id.sub_summary)).setText(bean.getSummary());
        TextView button = item.findViewById(R.id.sub_button);
        // Both the text and the colour follow isHaveSub: for example, true gives the subscribed
        // text in the sub_done colour.
        button.setText(bean.isHaveSub() ? R.string.subscribed : R.string.subscribe);
        button.setTextColor(context.getResources().getColor(bean.isHaveSub() ? R.color.sub_done : R.color.sub_todo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract. Views
        // are looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subscription, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubListBean bean = data.get(position);
        bind(context, holder.itemView, bean);
        holder.itemView.findViewById(R.id.sub_summary).setVisibility(showSummary ? View.VISIBLE : View.GONE);
        View button = holder.itemView.findViewById(R.id.sub_button);
        // The button is shown only if a listener is set at the time the row is bound.
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // getAdapterPosition is read at click time, so the position reported is current even if
        // rows moved after binding.
        button.setOnClickListener(v -> listener.onSubscribeClick(bean, holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnSubItemListener {
        void onSubscribeClick(SubListBean bean, int position);

        void onItemClick(SubListBean bean);
    }
}
