/*
 * Shows one channel's articles and home data in a HomeCombineAdapter, asking the server page by
 * page with a JSON POST. Pull to refresh and load more go through NewsRefreshListener and
 * NewsLoadMoreListener; refresh and loadMore set pageNum and call requestData, whose answer goes
 * to NewsDataListener together with the channel id. The static getters and setters let outside
 * handlers read the page number and replace homeData, dataList and loaded.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomeCombineAdapter;
import app.home.handler.NewsDataListener;
import app.home.handler.NewsLoadMoreListener;
import app.home.handler.NewsRefreshListener;

/**
 * One article channel's page: its home data (banners, specials, articles) paged from the server,
 * the first page cached under the channel id, with pull to refresh and load more.
 */
public class NewsFragment extends BaseFragment {
    /**
     * Read from the arguments in initView; requestData needs it, so no request may start before
     * initView.
     */
    public ChannelItem channel;
    /**
     * Starts at 1; isFirstPage treats 1 as the first page.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public HomeData homeData = new HomeData();
    public List<Article> dataList = new ArrayList<>();
    /** Shares dataList's instance, so that a cached page replayed on failure shows. */
    public List<Article> tempList = dataList;
    /**
     * Set only through setLoaded; while true, initData skips the automatic refresh.
     */
    public boolean loaded;
    public HomeCombineAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public static NewsFragment newInstance(ChannelItem channel) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        channel = (ChannelItem) getArguments().getSerializable("channel");
        View view = View.inflate(getActivity(), R.layout.fragment_news, null);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the dataList and homeData instances of this moment; setDataList and
        // setHomeData change the fields, not these arguments.
        adapter = new HomeCombineAdapter(dataList, null, homeData, getContext(), null, null, false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new NewsLoadMoreListener(this));
        return view;
    }

    @Override
    public void initData() {
        // autoRefresh runs the refresh animation and fires the refresh listener; once loaded is
        // set, showing the page again doesn't reload it.
        if (!loaded) refreshLayout.autoRefresh();
    }

    public void refresh() {
        pageNum = 1;
        // Cleared before the request goes out, so the list stays empty until the answer arrives.
        dataList.clear();
        requestData();
        // The spinner closes right after sending, not when the answer arrives.
        refreshLayout.finishRefresh();
    }

    /** The next page, when the last answer said there is one. */
    public void loadMore() {
        // homeData can be null after setHomeData; without a next page pageNum stays as it is and
        // nothing is requested.
        if (homeData != null && homeData.isHasMore()) {
            pageNum++;
            requestData();
        }
        // Runs whether or not a page was requested, so the footer doesn't stay spinning.
        refreshLayout.finishLoadMore();
    }

    public void requestData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("channelid", channel.getChannelid());
            obj.put("pageNum", pageNum);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener gets the channel id along with this fragment.
        RequestUtils.postRequest(RequestUrl.appHomeData, obj, new NewsDataListener(this, channel.getChannelid()));
    }

    public static Context getCacheContext(NewsFragment f) { return f.getHoldingActivity(); }
    public static Context getSaveContext(NewsFragment f) { return f.getHoldingActivity(); }
    public static int getPageNumber(NewsFragment f) { return f.pageNum; }
    public static boolean isFirstPage(NewsFragment f) { return f.pageNum == 1; }
    public static HomeData getHomeData(NewsFragment f) { return f.homeData; }
    public static void setHomeData(NewsFragment f, HomeData homeData) { f.homeData = homeData; }
    public static List<Article> getDataList(NewsFragment f) { return f.dataList; }
    public static void setDataList(NewsFragment f, List<Article> dataList) { f.dataList = dataList; }
    public static List<Article> getTempList(NewsFragment f) { return f.tempList; }
    public static void setLoaded(NewsFragment f, boolean loaded) { f.loaded = loaded; }
    public static HomeCombineAdapter getAdapter(NewsFragment f) { return f.adapter; }
}
