/*
 * Toggles the favourite state of one demand list item. With no logged-in user (Constant.user null)
 * it calls the activity's toLogin and stops. Otherwise it reads the item's isWhetherCollect flag
 * and calls cancelCollect or collect with the literal "2" and the item's video id. It then swaps
 * the holder's icon and stores the flipped flag.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.module.common.Model.Constant;

import app.main.common.base.api.DemandFavoriteApi;

public class DemandCollectToggleListener implements android.view.View.OnClickListener {

    public final DemandChildActivity.DemandListAdapter adapter;
    public final int position;
    public final DemandChildActivity.DemandListAdapter.DemandViewHolder holder;

    public DemandCollectToggleListener(DemandChildActivity.DemandListAdapter adapter, int position,
            DemandChildActivity.DemandListAdapter.DemandViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The login check comes first, so no request is sent and no state changes for a logged-out
        // user.
        if (Constant.user == null) {
            adapter.demandActivity.toLogin();
            return;
        }

        // The position is fixed when the listener is built and must still index the adapter's list
        // at click time.
        if (DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).isWhetherCollect()) {
            DemandFavoriteApi.cancelCollect("2", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getVideoid());
            // Icon and flag change right after the request call, without checking any result from
            // it.
            holder.collection.setImageResource(R.mipmap.ic_collect_off);
            DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).setWhetherCollect(false);
        } else {
            DemandFavoriteApi.collect("2", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getVideoid());
            holder.collection.setImageResource(R.mipmap.ic_collect_on);
            DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).setWhetherCollect(true);
        }
    }
}
