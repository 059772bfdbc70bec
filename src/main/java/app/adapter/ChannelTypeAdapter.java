/*
 * Each row is a three-column RecyclerView grid built in code. It is filled by a new
 * SelectedChannelAdapter over that type's own channel list. A tap removes the channel from that
 * list in place, so the ChannelModel itself loses it and a later rebind does not show it again.
 * The removed item is then posted on the default EventBus. Nothing in this adapter puts channels
 * back into a type.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import common.event.ChannelSelectEvent;

/**
 * The usable channels, one grid per channel type. A tapped channel leaves its type's grid and is
 * posted as a ChannelSelectEvent, which the open channel editor turns into a subscription.
 */
public class ChannelTypeAdapter extends RecyclerView.Adapter<ChannelTypeAdapter.TypeHolder> {

    public Context context;
    public List<ChannelModel> types;

    public ChannelTypeAdapter(Context context, List<ChannelModel> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView grid = new RecyclerView(context);
        // Full width and content height, so each grid grows to fit all its channels inside the
        // outer list.
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        return new TypeHolder(grid);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        List<ChannelItem> channels = types.get(position).getChannel_list();
        // A new inner adapter on every bind; the click lambda closes over this row's list and
        // adapter.
        SelectedChannelAdapter adapter = new SelectedChannelAdapter(context, channels);
        adapter.setOnItemClickListener((view, index) -> {
            // index is the cell's current adapter position, so it matches the list even after
            // earlier removals. Removing before the notify keeps the grid in step with the list.
            ChannelItem item = channels.remove(index);
            adapter.notifyDataSetChanged();
            // Posted after the removal, so the item has already left the grid when subscribers
            // receive it.
            EventBus.getDefault().post(new ChannelSelectEvent(item));
        });
        ((RecyclerView) holder.itemView).setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null type list gives no rows.
        return types == null ? 0 : types.size();
    }

    public static class TypeHolder extends RecyclerView.ViewHolder {
        public TypeHolder(RecyclerView grid) {
            super(grid);
        }
    }
}
