/*
 * Lists society news in an ArticleAdapter over data, asking the server by GET with pageNum and
 * pageSize, plus a keyword on a search page. Pull to refresh restarts at page 1 and load more
 * moves one page on until lastPage is set; SocietyNewsListener receives each answer. The public
 * accessors expose refreshing, data, the adapter, the refresh layout and lastPage to outside
 * handlers. initData uses the views found in initView, so it must come after it.
 */
package com.veldato.bijie.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.home.handler.SocietyNewsListener;

/**
 * 帮新闻: the society news, newest first, paged with pull-to-refresh and load-more. A page made
 * for one search (with a "keyword" argument) only gets that search's results.
 */
public class SocietyNewsFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycleView;
    public List<Article> data;
    public ArticleAdapter adapter;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True when the running request came from refresh, false when it came from loadNextPage.
     */
    public boolean refreshing = false;
    /**
     * Changed only through setLastPage; refresh does not reset it.
     */
    public boolean lastPage = false;

    public static SocietyNewsFragment getInstance() {
        return new SocietyNewsFragment();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_refresh_list, null);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recycleView = view.findViewById(R.id.recycle_view);
        return view;
    }

    @Override
    public void initData() {
        // data and the adapter are made here, not in initView, so neither exists before initData.
        data = new ArrayList<>();
        adapter = new ArticleAdapter(getHoldingActivity(), 0, data);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage());
        // The first page loads at once, through the same path as a pull to refresh.
        refresh();
    }

    public final void refresh() {
        refreshing = true;
        pageNum = 1;
        requestNews();
    }

    public final void loadNextPage() {
        // On the last page the footer is closed, pageNum stays and no request goes out.
        if (lastPage) {
            refreshLayout.finishLoadMore();
            return;
        }
        refreshing = false;
        pageNum++;
        requestNews();
    }

    public final void requestNews() {
        RequestParams params = new RequestParams();
        // The numbers go as strings; pageNum starts at 1.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        if (isSearchPage()) {
            params.put("keyword", getArguments().getString("keyword"));
        }
        RequestUtils.getRequest(Constant.URL + "app/reporter/pageSocietyNews", params, new SocietyNewsListener(this));
    }

    /** True for a page made for one search; a failed request then leaves its list as it is. */
    public boolean isSearchPage() {
        // Any arguments bundle counts; getInstance sets none, so its pages are the plain list.
        return getArguments() != null;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public List<Article> getData() {
        return data;
    }

    public ArticleAdapter getAdapter() {
        return adapter;
    }
}
