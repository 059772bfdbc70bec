package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.home.handler.EmptySubListProvider;
import app.listeners.SubscribeAdapter;
import app.listeners.SubscribeItemListener;
import app.listeners.SubscribeLazy;
import app.listeners.SubscribeModelFactory;
import app.mvp.model.SubscribeModel;
import app.request.MediaSubscribeRequest;

/**
 * My subscriptions, each with its button to cancel or subscribe again, and under them the ones
 * that are no longer valid. A guest's are kept on the device, a logged-in user's on the server.
 * The page behind learns whether anything changed from the result.
 */
public class MyMediaSubscribeActivity extends BaseActivity {
    private SubscribeAdapter adapter;
    private SubscribeAdapter failureAdapter;
    private final SubscribeModel presenter = SubscribeModelFactory.INSTANCE.invoke();
    private final ArrayList<SubListBean> subList = new ArrayList<>();
    private final ArrayList<SubListBean> failureList = new ArrayList<>();
    /** A guest's stored subscriptions, failed ones included. */
    private final ArrayList<SubListBean> subscribedList = EmptySubListProvider.INSTANCE.invoke();
    private final String token = Constant.usertoken;
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_subscription);
        setContentView(R.layout.activity_my_media_subscribe);
    }

    @Override
    public void initView() {
        adapter = new SubscribeLazy(this).invoke();
        adapter.setData(subList);
        adapter.setOnSubItemListener(new SubscribeItemListener(this));
        RecyclerView list = $(R.id.my_sub_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        failureAdapter = new SubscribeLazy(this).invoke();
        failureAdapter.setData(failureList);
        RecyclerView failures = $(R.id.my_failure_list);
        failures.setLayoutManager(new LinearLayoutManager(this));
        failures.setAdapter(failureAdapter);
        presenter.attach(this);
    }

    @Override
    public void initData() {
        if (!mNetConnected) {
            showOffLine();
            return;
        }
        if (TextUtils.isEmpty(token)) {
            subscribedList.clear();
            subscribedList.addAll(MediaSubscribeRequest.localSubs(this, Collections.emptyList()));
        } else {
            presenter.loadUserSubs();
        }
        presenter.loadFailureSubs();
    }

    /** A user's valid subscriptions. */
    public void showSubs(List<SubListBean> subs) {
        subList.clear();
        subList.addAll(subs);
        adapter.notifyDataSetChanged();
        showContent();
        if (subs.isEmpty()) showEmpty(R.string.no_subscription_mine, R.mipmap.ic_empty_data);
    }

    /** The failed subscriptions: a guest's stored ones are split into the valid and the failed. */
    public void showFailureSubs(List<SubListBean> failed) {
        failureList.clear();
        if (TextUtils.isEmpty(token)) {
            Set<String> failedIds = new HashSet<>();
            for (SubListBean bean : failed) failedIds.add(bean.getSubscriptionid());
            List<SubListBean> valid = new ArrayList<>();
            for (SubListBean bean : subscribedList) (failedIds.contains(bean.getSubscriptionid()) ? failureList : valid).add(bean);
            showSubs(valid);
        } else {
            failureList.addAll(failed);
        }
        failureAdapter.notifyDataSetChanged();
        $(R.id.my_failure_title).setVisibility(failureList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showError(String msg) {
        toast(msg);
        showOffLine();
    }

    /** The server took the change of the subscription at position. */
    public void showSubscribed(int position, boolean sub) {
        SubListBean bean = subList.get(position);
        bean.setHaveSub(sub);
        bean.setSub(sub);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void finish() {
        setResult(changed ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    /** Set once the user changed a subscription here. */
    public static void setChanged(MyMediaSubscribeActivity a, boolean changed) {
        a.changed = changed;
    }

    /** The user's token: empty for a guest, whose changes stay on the device. */
    public static String getToken(MyMediaSubscribeActivity a) {
        return a.token;
    }

    public static ArrayList<SubListBean> getSubList(MyMediaSubscribeActivity a) {
        return a.subList;
    }

    public static ArrayList<SubListBean> getSubscribedList(MyMediaSubscribeActivity a) {
        return a.subscribedList;
    }

    public static SubscribeAdapter getAdapter(MyMediaSubscribeActivity a) {
        return a.adapter;
    }

    public static SubscribeModel getPresenter(MyMediaSubscribeActivity a) {
        return a.presenter;
    }
}
