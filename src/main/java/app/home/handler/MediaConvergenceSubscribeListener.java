/*
 * Handles a tap on a subscribe button in the media channel list. With no user token, the item is
 * added to the fragment's local subscription list and saved, marked as subscribed in the label and
 * in the current page's model, and the article list restarts at page 1 before the subscription
 * list is fetched again. With a token, it sends a subscribe request for the item's subscription
 * id.
 */
package app.home.handler;

import android.text.TextUtils;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.views.StatefulLayout;

import common.util.SpUtils;

import app.adapter.MediaChannelAdapter;
import app.request.MediaSubscribeRequest;

import java.util.List;

public final class MediaConvergenceSubscribeListener implements MediaChannelAdapter.OnSubscribeClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceSubscribeListener(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribeClick(int index, TextView tv, SubListBean it) {
        // Without a logged-in user the subscription is kept locally
        if (TextUtils.isEmpty(Constant.usertoken)) {
            MediaConvergenceFragment.getUserSubList(fragment).add(it);
            // The whole list is saved under the "UserSubList" key on every tap, replacing the
            // previous saved copy.
            SpUtils.putList(fragment.getMContext(), "UserSubList", MediaConvergenceFragment.getUserSubList(fragment));
            tv.setText(fragment.getString(R.string.subscribed));
            it.setHaveSub(true);
            // The index is a position in the current page's sub list, so list.set throws
            // IndexOutOfBoundsException if the index is outside that list.
            MediaSubscripChannelModel model = MediaConvergenceFragment.getAllSubTypeList(fragment).get(MediaConvergenceFragment.getCurrentPager(fragment));
            List<SubListBean> list = model.getSubList();
            list.set(index, it);
            model.setSubList(list);
            MediaConvergenceFragment.getAllSubTypeList(fragment).set(MediaConvergenceFragment.getCurrentPager(fragment), model);
            MediaConvergenceFragment.getChannelAdapter(fragment).notifyDataSetChanged();
            // Resetting to page 1 and clearing the articles makes the next load start fresh
            // instead of appending to the old list.
            MediaConvergenceFragment.setPage(fragment, 1);
            MediaConvergenceFragment.getArticleList(fragment).clear();
            ((StatefulLayout) fragment.findCachedView(R.id.articlelist_statefullayout)).showContent();
            MediaConvergenceFragment.getSubscribeRequest(fragment).requestSubscribeList();
            return;
        }
        // Logged-in users change nothing locally here; the request handles what follows.
        MediaSubscribeRequest subReq = MediaConvergenceFragment.getSubscribeRequest(fragment);
        subReq.subscribe(it.getSubscriptionid());
    }
}
