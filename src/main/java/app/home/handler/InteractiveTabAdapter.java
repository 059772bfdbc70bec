/*
 * Reads fragment.tabs and the fragment's ViewPager on every bind and keeps no copy of them, so
 * after the list or the current page changes the adapter must be notified before rows show it.
 */
package app.home.handler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.InteractiveTabFragment;

/**
 * The interaction tab's titles in a row; the one of the page shown is marked, and a tap shows its
 * page.
 */
public class InteractiveTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final InteractiveTabFragment fragment;

    public InteractiveTabAdapter(InteractiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_politics_channel, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the title view
        // is looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_channel_name);
        name.setText(fragment.tabs.get(position).getChannel_name());
        // A row bound before a page change keeps its old mark until it is rebound.
        name.setSelected(InteractiveTabFragment.getViewPager(fragment).getCurrentItem() == position);
        // A new listener on each bind carries the position the row was bound at.
        holder.itemView.setOnClickListener(new InteractiveTabClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return fragment.tabs.size();
    }
}
