/*
 * Every piece of screen state lives in fields filled by provider singletons, and listener classes
 * outside this file get the activity and reach that state through the static accessors at the
 * bottom. initView wires two lists: the types, whose adapter reports selections to
 * SubscribeChannelSelectListener, and the subscriptions, whose adapter draws subList and reports
 * taps to SubscribeItemClickListener. initData re-reads a guest's local subscriptions and asks the
 * presenter for the types. The presenter answers through showChannels, showError and
 * showSubscribed, and finish turns the subscribing flag into the result code.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.views.StatefulLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.RecommendAdapter;
import app.listeners.RecommendAdapterProvider;
import app.listeners.RecommendSubListAdapterProvider;
import app.listeners.RecommendInitClickListener;
import app.listeners.RecommendReloadClickListener;
import app.listeners.SubListAdapter;
import app.listeners.SubListBeanListProvider;
import app.listeners.SubListFactory;
import app.listeners.SubListSupplier;
import app.listeners.SubscribeChannelSelectListener;
import app.listeners.SubscribeItemClickListener;
import app.listeners.SubscribePresenterProvider;
import app.mvp.presenter.SubscribePresenter;
import app.request.MediaSubscribeRequest;

/**
 * Recommended subscriptions: the types down the side and the subscriptions of the selected one,
 * each with its subscribe button. A guest's subscriptions are kept on the device, a logged-in
 * user's on the server. The page behind learns whether anything changed from the result.
 */
public class RecommendSubscribeActivity extends BaseActivity {
    private RecommendAdapter channelAdapter;
    private SubListAdapter adapter;
    /**
     * initView attaches this activity to the presenter after both adapters exist, so the
     * presenter's callbacks find them in place.
     */
    private final SubscribePresenter presenter = SubscribePresenterProvider.INSTANCE.invoke();
    private final ArrayList<MediaSubscripChannelModel> channelModels = new ArrayList<>();
    /**
     * The rows the subscription adapter draws; setSubList clears and refills this same list and
     * then notifies the adapter.
     */
    private final ArrayList<SubListBean> subList = SubListBeanListProvider.INSTANCE.invoke();
    /**
     * Only a guest's locally stored subscriptions; showChannels matches them against each type's
     * beans by subscription id.
     */
    private final ArrayList<SubListBean> userSubs = SubListFactory.INSTANCE.invoke();
    /**
     * Reached by the outside listeners only through getTempSubs.
     */
    private final ArrayList<SubListBean> tempSubs = SubListSupplier.INSTANCE.invoke();
    /**
     * Index of the type whose subscriptions subList holds; it is -1 between showChannels and the
     * first selection, and showSubscribed compares confirmations against it.
     */
    private int selectedPosition;
    /**
     * Set through setSubscribing; finish turns it into RESULT_OK.
     */
    private boolean subscribing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recommend_subscription);
        setContentView(R.layout.activity_recommend_subscribe);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void initView() {
        channelAdapter = new RecommendAdapterProvider(this).invoke();
        channelAdapter.setOnChannelSelectListener(new SubscribeChannelSelectListener(this));
        RecyclerView channels = $(R.id.recommend_type_list);
        channels.setLayoutManager(new LinearLayoutManager(this));
        channels.setAdapter(channelAdapter);
        adapter = new RecommendSubListAdapterProvider(this).invoke();
        adapter.setData(subList);
        adapter.setOnSubItemListener(new SubscribeItemClickListener(this));
        RecyclerView subs = $(R.id.recommend_sub_list);
        subs.setLayoutManager(new LinearLayoutManager(this));
        subs.setAdapter(adapter);
        presenter.attach(this);
    }

    @Override
    public void initData() {
        // Offline: nothing is requested, and a tap on the offline page goes to
        // RecommendInitClickListener.
        if (!mNetConnected) {
            statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new RecommendInitClickListener(this));
            return;
        }
        // Cleared first, so a retry does not add the local subscriptions twice; with a non-empty
        // token the list stays empty and showChannels marks nothing.
        userSubs.clear();
        if (TextUtils.isEmpty(Constant.usertoken)) userSubs.addAll(MediaSubscribeRequest.localSubs(this, Collections.emptyList()));
        presenter.loadChannels();
    }

    /** The types arrived; a guest's own subscriptions are marked, a user's come marked. */
    public void showChannels(List<MediaSubscripChannelModel> channels) {
        showContent();
        channelModels.clear();
        channelModels.addAll(channels);
        // Compares each bean of each type with each local subscription by id and only ever sets
        // haveSub to true. For example, local ids {7} against beans 7 and 9 mark bean 7 and leave
        // bean 9 as the server sent it.
        for (MediaSubscripChannelModel channel : channels) {
            for (SubListBean bean : channel.getSubList()) {
                for (SubListBean mine : userSubs) {
                    if (mine.getSubscriptionid().equals(bean.getSubscriptionid())) bean.setHaveSub(true);
                }
            }
        }
        channelAdapter.setData(channelModels);
        // No type counts as selected until the listener below picks one, so a confirmation that
        // arrives meanwhile leaves subList alone.
        selectedPosition = -1;
        if (channels.isEmpty()) {
            showEmpty(R.string.no_channel, R.mipmap.ic_empty_channel);
        } else {
            // Opens the first type through the same listener the type adapter calls on a tap, so
            // the first load behaves like a tap on position 0.
            new SubscribeChannelSelectListener(this).onChannelSelected(0, channels.get(0));
        }
    }

    public void showError(String msg) {
        toast(msg);
        // Unlike the offline page in initData, this retry goes through
        // RecommendReloadClickListener.
        statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new RecommendReloadClickListener(this));
    }

    /** The server took the change of bean, at position of the type at channelPosition. */
    public void showSubscribed(int channelPosition, int position, SubListBean bean, boolean sub) {
        // The bean itself always takes the new state, even when its type is no longer shown.
        bean.setHaveSub(sub);
        bean.setSub(sub);
        // If the user switched types while the request ran, position would index another type's
        // list, so the row is only replaced when the same type is still selected.
        if (channelPosition == selectedPosition) {
            updateSubListItem(this, position, bean);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void finish() {
        // RESULT_OK tells the page behind to reload; it is sent only after setSubscribing(true).
        setResult(subscribing ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    /**
     * Replaces the whole subscription list, redraws it and switches the right-hand StatefulLayout
     * to its content.
     */
    public static void setSubList(RecommendSubscribeActivity a, List<SubListBean> list) {
        a.subList.clear();
        a.subList.addAll(list);
        a.adapter.notifyDataSetChanged();
        ((StatefulLayout) a.findView(R.id.rightState)).showContent();
    }

    public static void updateSubListItem(RecommendSubscribeActivity a, int position, SubListBean bean) {
        // The position must be within subList, or ArrayList.set throws IndexOutOfBoundsException.
        a.subList.set(position, bean);
    }

    public static int getSelectedPosition(RecommendSubscribeActivity a) {
        return a.selectedPosition;
    }

    public static void setSelectedPosition(RecommendSubscribeActivity a, int position) {
        a.selectedPosition = position;
    }

    public static ArrayList<MediaSubscripChannelModel> getChannelModels(RecommendSubscribeActivity a) {
        return a.channelModels;
    }

    public static ArrayList<SubListBean> getSubList(RecommendSubscribeActivity a) {
        return a.subList;
    }

    public static ArrayList<SubListBean> getUserSubs(RecommendSubscribeActivity a) {
        return a.userSubs;
    }

    public static ArrayList<SubListBean> getTempSubs(RecommendSubscribeActivity a) {
        return a.tempSubs;
    }

    public static SubListAdapter getAdapter(RecommendSubscribeActivity a) {
        return a.adapter;
    }

    public static SubscribePresenter getPresenter(RecommendSubscribeActivity a) {
        return a.presenter;
    }

    /** Set once the user changed a subscription here. */
    public static void setSubscribing(RecommendSubscribeActivity a, boolean subscribing) {
        a.subscribing = subscribing;
    }
}
