/*
 * Builds a page with an optional title, a row of tappable entries (one per child channel, each
 * opening ChannelDetailActivity) and a pull-to-refresh list of the parent channel's articles. The
 * refresh and load-more listeners are built with this fragment. refresh() and loadMore() set
 * pageNum and then post a page request to RequestUrl.appHomeData with a
 * HomeModuleChannelDataListener. showData is the static method that applies a JSON answer, and it
 * reads pageNum to choose between replacing and appending. pageNum, hasMore and articles are the
 * state these calls share, so pageNum must be set before each request goes out.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.home.handler.HomeModuleChannelDataListener;
import app.home.handler.HomeModuleLoadMoreListener;
import app.home.handler.HomeModuleRefreshListener;

/**
 * A channel of the module template: one entry per child channel (a module, opened in
 * ChannelDetailActivity) above the parent channel's articles, paged from the server.
 */
public class HomeModuleChannelFragment extends BaseFragment {
    public String title;
    public List<ChannelItem> children;
    public ChannelItem parentChannel;
    public boolean showTitle;
    /** The page asked for; page 1 is the one cached. */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Set from the last answer's isHasMore. It starts false, so loadMore sends nothing until a
     * first answer reports more pages.
     */
    public boolean hasMore;
    /**
     * The adapter is built on this list object, and showData changes it in place before notifying
     * that adapter.
     */
    public List<Article> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Packs the arguments that initView reads back. The list passed as children is cast to
     * Serializable, so a list type that is not serializable throws ClassCastException here.
     */
    public static HomeModuleChannelFragment newInstance(String title, List<ChannelItem> children, ChannelItem parentChannel, boolean showTitle) {
        HomeModuleChannelFragment fragment = new HomeModuleChannelFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("children", (Serializable) children);
        args.putSerializable("parentChannel", parentChannel);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // The arguments are read from the fragment's Bundle rather than kept from newInstance, so
        // a fragment recreated by the system gets them back.
        title = getArguments().getString("title");
        children = (List<ChannelItem>) getArguments().getSerializable("children");
        parentChannel = (ChannelItem) getArguments().getSerializable("parentChannel");
        showTitle = getArguments().getBoolean("showTitle");
        View view = View.inflate(getActivity(), R.layout.fragment_home_module_channel, null);
        TextView titleView = view.findViewById(R.id.module_title);
        titleView.setText(title);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        LinearLayout modules = view.findViewById(R.id.module_entries);
        // With null children the entry row stays empty. Each click lambda captures its own child,
        // so a tap sends exactly the tapped channel as the "channel" extra.
        if (children != null) {
            for (ChannelItem child : children) {
                TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_module_entry, modules, false);
                entry.setText(child.getChannel_name());
                entry.setOnClickListener(v -> {
                    Intent intent = new Intent(getHoldingActivity(), ChannelDetailActivity.class);
                    intent.putExtra("channel", child);
                    startActivity(intent);
                });
                modules.addView(entry);
            }
        }
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the articles field itself, so later in-place changes show after
        // notifyDataSetChanged.
        adapter = new ArticleAdapter(getContext(), 1, articles);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new HomeModuleRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeModuleLoadMoreListener(this));
        return view;
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener only while no articles are held, so a view
        // rebuilt with data still in memory does not reload.
        if (articles.isEmpty()) refreshLayout.autoRefresh();
    }

    public void refresh() {
        // Resetting to 1 before the request makes showData clear the old articles when the answer
        // comes.
        pageNum = 1;
        requestData();
        // The refresh animation ends as soon as the request is sent, not when its answer arrives.
        refreshLayout.finishRefresh();
    }

    public void loadMore() {
        // Without more pages, pageNum stays put and no request goes out, but the footer is still
        // finished below so it does not keep spinning.
        if (hasMore) {
            pageNum++;
            requestData();
        }
        refreshLayout.finishLoadMore();
    }

    public void requestData() {
        JSONObject obj = new JSONObject();
        try {
            // parentChannel must be non-null here. The body is a JSON object such as channelid,
            // pageNum 2, pageSize 10.
            obj.put("channelid", parentChannel.getChannelid());
            obj.put("pageNum", pageNum);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener gets this fragment and the same channel id that went into the body.
        RequestUtils.postRequest(RequestUrl.appHomeData, obj, new HomeModuleChannelDataListener(this, parentChannel.getChannelid()));
    }

    /** Shows a page of home data: page 1 replaces the articles, later pages add to them. */
    public static void showData(HomeModuleChannelFragment f, String json) {
        HomeData data = new Gson().fromJson(json, HomeData.class);
        // Clearing happens before the null check, so on page 1 an answer that parses to null still
        // empties the list and ends in showEmpty. For example, page 2 with 10 articles held and 10
        // returned leaves 20.
        if (f.pageNum == 1) f.articles.clear();
        if (data != null) {
            // Top, weighted and ordinary articles are appended in that order, and each list is
            // skipped when null.
            f.hasMore = data.isHasMore();
            if (data.getTop_list() != null) f.articles.addAll(data.getTop_list());
            if (data.getWeight_list() != null) f.articles.addAll(data.getWeight_list());
            if (data.getArticle_list() != null) f.articles.addAll(data.getArticle_list());
        }
        f.adapter.notifyDataSetChanged();
        // The state view is judged on the whole list, not on this page alone.
        if (f.articles.isEmpty()) {
            f.showEmpty();
        } else {
            f.showContent();
        }
    }

    /**
     * Static accessors let helper classes read the page and a context. Both contexts are the
     * holding activity.
     */
    public static int getPageNum(HomeModuleChannelFragment f) { return f.pageNum; }
    public static Context getLoadContext(HomeModuleChannelFragment f) { return f.getHoldingActivity(); }
    public static Context getSaveContext(HomeModuleChannelFragment f) { return f.getHoldingActivity(); }
}
