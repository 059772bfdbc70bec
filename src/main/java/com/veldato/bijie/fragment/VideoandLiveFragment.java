/*
 * Shows one menu's video and live list, with a row of the user's on-demand channels above it.
 * newInstance stores the menu in the arguments and onCreate reads it back, so initView and
 * initData depend on onCreate having run. initData requests the list, whose answer reaches
 * handleVideoResponse through VideoandLiveDataListener, and, when a user is logged in, loads the
 * subscriptions and then draws the channel row. showDemandChannels rebuilds that row from
 * Constant.demandChannel after each load and on each ChannelStateEvent. The videos list is the
 * same object the adapter holds, so it is refilled in place.
 */
package com.veldato.bijie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.home.handler.VideoandLiveDataListener;
import common.event.ChannelStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video and live page: the menu's videos and live broadcasts, newest first, with time and play
 * count; a tap opens the item's detail. Pull to load again. Above them, the user's on-demand
 * channels: a tap opens the channel, 编辑 the channel editor.
 */
public class VideoandLiveFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; initView and initData dereference it, so they need
     * onCreate to have run first.
     */
    public MenuItemNew menu;
    /**
     * Shared with ArticleAdapter; handleVideoResponse clears and refills this very object before
     * notifying, so assigning a new list would leave the adapter showing the old one.
     */
    public List<Article> videos = new ArrayList<>();
    public ArticleAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout demandChannels;

    /**
     * Create the fragment through this method: onCreate reads the "menu" argument that only this
     * method stores.
     */
    public static VideoandLiveFragment newInstance(MenuItemNew menu) {
        VideoandLiveFragment fragment = new VideoandLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = (MenuItemNew) getArguments().getSerializable("menu");
        // Paired with the unregister in onDestroy; while registered, each ChannelStateEvent
        // reaches showDemandChannels on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home_xiuwen, null);
        ((TextView) view.findViewById(R.id.title)).setText(menu.getName());
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        View row = View.inflate(getActivity(), R.layout.layout_demand_channels, null);
        ((ViewGroup) view).addView(row, 1);
        demandChannels = row.findViewById(R.id.demand_channels);
        row.findViewById(R.id.demand_edit).setOnClickListener(v -> startActivity(new Intent(getActivity(), DemandChannelActivity.class)));
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // The list arrives in one piece, so there is no paging; a pull reruns initData, which
        // reloads the channels as well.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> initData());
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticleAdapter(getActivity(), 0, videos);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        RequestUtils.getRequest(Constant.URL + "app/video/videoAndLiveList", params, new VideoandLiveDataListener(this));
        // Channels load only with a user; the callback passes null because showDemandChannels
        // never reads its event.
        if (Constant.user != null) new DemandChildActivity.SubscriptionPresenter().load(() -> showDemandChannels(null));
    }

    /** Shows the user's on-demand channels as loaded, and again when the channel editor closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDemandChannels(ChannelStateEvent event) {
        // Cleared first so that repeated calls, after a load and on each event, do not add the
        // same channels twice.
        demandChannels.removeAllViews();
        for (ChannelItem channel : Constant.demandChannel) {
            TextView name = new TextView(getActivity());
            name.setText(channel.getChannel_name());
            // setPadding takes pixels, not dp.
            name.setPadding(24, 24, 24, 24);
            // The lambda captures this iteration's channel, so each label opens its own channel id
            // and title.
            name.setOnClickListener(v -> startActivity(new Intent(getActivity(), DemandChildActivity.class)
                    .putExtra("channelid", channel.getChannelid()).putExtra("title", channel.getChannel_name())));
            demandChannels.addView(name);
        }
    }

    /** Shows the list answer (an array of articles); an empty one shows the empty view. */
    public void handleVideoResponse(String json) {
        // Ends the pull spinner on every answer, including an empty one.
        refreshLayout.finishRefresh();
        videos.clear();
        // An empty answer leaves the list cleared; "[]" parses to an empty list, so both cases
        // reach showEmpty.
        if (!TextUtils.isEmpty(json)) {
            List<Article> list = new Gson().fromJson(json, new TypeToken<List<Article>>() {}.getType());
            videos.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (videos.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
