/*
 * Reacts to a channel chosen on the recommend screen. Choosing the position already selected does
 * nothing. Otherwise the position is stored, and the right-hand side gets that channel's sub list,
 * or an empty state when the channel has no sub list.
 */
package app.listeners;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.RecommendSubscribeActivity;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.views.StatefulLayout;

import app.adapter.RecommendAdapter;

import java.util.List;

public final class SubscribeChannelSelectListener implements RecommendAdapter.OnChannelSelectListener {
    public final RecommendSubscribeActivity activity;

    @Override
    public final void onChannelSelected(int position, MediaSubscripChannelModel channelModel) {
        // The comparison avoids reloading the right side when the same row is tapped twice.
        if (RecommendSubscribeActivity.getSelectedPosition(this.activity) != position) {
            RecommendSubscribeActivity.setSelectedPosition(this.activity, position);
            // The model is read from the activity's list by position; the channelModel argument is
            // not used.
            MediaSubscripChannelModel selected = RecommendSubscribeActivity.getChannelModels(this.activity).get(position);
            // A null sub list and an empty one both lead to the empty state shown in the
            // rightState layout.
            if (selected.getSubList() != null && selected.getSubList().size() != 0) {
                List<SubListBean> subList = selected.getSubList();
                RecommendSubscribeActivity.setSubList(this.activity, subList);
            } else {
                ((StatefulLayout) this.activity.findView(R.id.rightState)).showEmpty(R.string.no_channel, R.mipmap.ic_empty_channel);
            }
        }
    }

    public SubscribeChannelSelectListener(RecommendSubscribeActivity activity) {
        this.activity = activity;
    }
}
