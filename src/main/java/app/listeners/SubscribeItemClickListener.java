/*
 * Handles subscribe toggles and item taps in the recommend screen's sub list. With no user token,
 * the toggle is applied locally: the activity's user subscription list is edited, saved under
 * "UserSubList", and the row is redrawn. With a token, the presenter's subscribe or unsubscribe is
 * called with the selected channel position, the row position and the bean. Tapping an item opens
 * SubDetailArticleActivity with the bean as the "article" extra.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.bijie.activity.RecommendSubscribeActivity;
import com.veldato.bijie.activity.SubDetailArticleActivity;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;

import common.util.SpUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SubscribeItemClickListener implements SubListAdapter.OnSubItemListener {
    public final RecommendSubscribeActivity activity;

    @Override
    public void onSubscribeClick(SubListBean bean, int position) {
        // The subscribing flag is set on every click, before either the local path or the
        // presenter path runs.
        RecommendSubscribeActivity.setSubscribing(this.activity, true);
        // Without a login the subscriptions are only kept locally
        if (TextUtils.isEmpty(Constant.usertoken)) {
            SubListBean item;
            if (bean.isHaveSub()) {
                // Walking the copy in tempSubs lets entries be removed from userSubs without a
                // ConcurrentModificationException.
                RecommendSubscribeActivity.getTempSubs(this.activity).clear();
                RecommendSubscribeActivity.getTempSubs(this.activity).addAll(RecommendSubscribeActivity.getUserSubs(this.activity));
                Iterable tempSubs = RecommendSubscribeActivity.getTempSubs(this.activity);
                Iterator iterator = tempSubs.iterator();

                while (iterator.hasNext()) {
                    SubListBean sub = (SubListBean) iterator.next();
                    // Every entry with the same subscription id is removed, not just the first.
                    // areEqual also treats two null ids as equal.
                    if (Intrinsics.areEqual(bean.getSubscriptionid(), sub.getSubscriptionid())) {
                        RecommendSubscribeActivity.getUserSubs(this.activity).remove(sub);
                    }
                }

                bean.setHaveSub(false);
                // The flag is set on both the passed bean and the row at this position in the
                // activity's sub list.
                item = RecommendSubscribeActivity.getSubList(this.activity).get(position);
                item.setHaveSub(false);
                RecommendSubscribeActivity.getUserSubs(this.activity).remove(bean);
            } else {
                item = RecommendSubscribeActivity.getSubList(this.activity).get(position);
                item.setHaveSub(true);
                bean.setHaveSub(true);
                bean.setSub(true);
                RecommendSubscribeActivity.getUserSubs(this.activity).add(bean);
            }

            RecommendSubscribeActivity.updateSubListItem(this.activity, position, bean);
            // The whole user list is written under the fixed key "UserSubList" after each local
            // toggle.
            SpUtils.putObject(this.activity, "UserSubList", RecommendSubscribeActivity.getUserSubs(this.activity));
            RecommendSubscribeActivity.getAdapter(this.activity).notifyItemChanged(position);
        } else if (bean.isHaveSub()) {
            // The current haveSub state picks the call: a subscribed bean is unsubscribed, and any
            // other bean is subscribed.
            RecommendSubscribeActivity.getPresenter(this.activity).unsubscribe(RecommendSubscribeActivity.getSelectedPosition(this.activity), position, bean);
        } else {
            RecommendSubscribeActivity.getPresenter(this.activity).subscribe(RecommendSubscribeActivity.getSelectedPosition(this.activity), position, bean);
        }

    }

    @Override
    public void onItemClick(SubListBean bean) {
        Intent intent = new Intent(this.activity, SubDetailArticleActivity.class);
        intent.putExtra("article", bean);
        this.activity.startActivity(intent);
    }

    public SubscribeItemClickListener(RecommendSubscribeActivity activity) {
        this.activity = activity;
    }
}
