/*
 * Toggles the like state of one demand item and updates the shown count. Without a logged-in user
 * it calls toLogin and stops. Otherwise it calls cancelLike or like with the literal "2" and the
 * item's video id. It then swaps the holder's icon, rewrites the dianzan text and stores the
 * flipped flag.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.module.common.Model.Constant;

import app.main.common.base.api.DemandFavoriteApi;

public class DemandLikeToggleListener implements android.view.View.OnClickListener {

    public final DemandChildActivity.DemandListAdapter adapter;
    public final int position;
    public final DemandChildActivity.DemandListAdapter.DemandViewHolder holder;

    public DemandLikeToggleListener(DemandChildActivity.DemandListAdapter adapter, int position,
            DemandChildActivity.DemandListAdapter.DemandViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (Constant.user == null) {
            adapter.demandActivity.toLogin();
            return;
        }

        // Branches on the stored flag rather than the icon, so the item's state decides which
        // request is sent.
        if (DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).isWhetherLike()) {
            DemandFavoriteApi.cancelLike("2", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getVideoid());
            holder.likeIcon.setImageResource(R.mipmap.ic_like_off);
            // Unliking shows getLikeNumber() unchanged; liking shows it plus one. The stored
            // number is never changed here, so the text is always computed from it. Example:
            // likeNumber 7 shows 8 after liking and 7 after unliking.
            holder.dianzan.setText("" + DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getLikeNumber());
            DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).setWhetherLike(false);
        } else {
            DemandFavoriteApi.like("2", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getVideoid());
            holder.likeIcon.setImageResource(R.mipmap.ic_like_on);
            // The "" + concatenation makes a String; an int passed to setText would be read as a
            // resource id.
            holder.dianzan.setText("" + (DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).getLikeNumber() + 1));
            DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position).setWhetherLike(true);
        }
    }
}
