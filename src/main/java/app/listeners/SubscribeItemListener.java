/*
 * Click handling for the subscription list in MyMediaSubscribeActivity. Tapping an item opens
 * SubDetailArticleActivity with the bean as the "article" extra, and tapping its subscribe control
 * toggles the subscription. A guest's toggle keeps the activity's full list, its subscribed list,
 * the adapter row and the stored list in step. A logged-in user's toggle is left to the presenter.
 * All state is read and written through the activity's static accessors.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.bijie.activity.MyMediaSubscribeActivity;
import com.veldato.bijie.activity.SubDetailArticleActivity;
import com.veldato.module.common.Model.SubListBean;

import common.util.SpUtils;

public final class SubscribeItemListener implements SubscribeAdapter.OnItemClickListener {
    public final MyMediaSubscribeActivity mySubscribeActivity;

    @Override
    public void onItemClick(SubListBean bean) {
        Intent intent = new Intent(mySubscribeActivity, SubDetailArticleActivity.class);
        intent.putExtra("article", bean);
        mySubscribeActivity.startActivity(intent);
    }

    @Override
    public void onSubscribeClick(SubListBean bean, int position) {
        // The changed flag is set on both paths. Nothing here clears it.
        MyMediaSubscribeActivity.setChanged(mySubscribeActivity, true);
        // Without a user token (a guest) the toggle stays local and is persisted to the "UserSubList"
        // preference. With a token the presenter handles it by subscription id and position.
        if (TextUtils.isEmpty(MyMediaSubscribeActivity.getToken(mySubscribeActivity))) {
            // A guest's unsubscribe clears both flags and takes the bean out of the subscribed
            // list, which finds it by the list's own equality test.
            if (bean.isHaveSub()) {
                bean.setHaveSub(false); // 未订阅
                bean.setSub(false);
                MyMediaSubscribeActivity.getSubList(mySubscribeActivity).set(position, bean);
                MyMediaSubscribeActivity.getAdapter(mySubscribeActivity).notifyItemChanged(position);
                MyMediaSubscribeActivity.getSubscribedList(mySubscribeActivity).remove(bean);
            } else { // 未订阅
                bean.setHaveSub(true);
                bean.setSub(true);
                MyMediaSubscribeActivity.getSubscribedList(mySubscribeActivity).add(bean);
            }

            // Both guest branches end here: the row at position is replaced and redrawn, and then
            // the whole subscribed list is stored again.
            MyMediaSubscribeActivity.getSubList(mySubscribeActivity).set(position, bean);
            MyMediaSubscribeActivity.getAdapter(mySubscribeActivity).notifyItemChanged(position);
            SpUtils.putObject(mySubscribeActivity,"UserSubList", MyMediaSubscribeActivity.getSubscribedList(mySubscribeActivity));
        } else {
            if (bean.isHaveSub()) {
                MyMediaSubscribeActivity.getPresenter(mySubscribeActivity).cancelSubscribe(bean.getSubscriptionid(), position);
            } else { // 未订阅
                MyMediaSubscribeActivity.getPresenter(mySubscribeActivity).subscribe(bean.getSubscriptionid(), position);
            }
        }

    }

    public SubscribeItemListener(MyMediaSubscribeActivity mySubscribeActivity) {
        this.mySubscribeActivity = mySubscribeActivity;
    }
}
