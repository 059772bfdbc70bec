/*
 * onCreate reads the subscription from the intent and titles the screen with its name. initView
 * builds the SubDetailView that fetches pages, the adapter over articles and the refresh and
 * load-more listeners. SubDetailView answers through showArticles or showError. The listeners
 * reach page and loading through the static setters and ask for pages again through getModel.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseActivity;

import java.util.ArrayList;

import app.adapter.SubArticleAdapter;
import app.adapter.SubDetailView;
import app.listeners.SubDetailLoadMoreListener;
import app.listeners.SubDetailRefreshClickListener;
import app.listeners.SubDetailRefreshListener;
import app.listeners.SubDetailViewLazy;

/**
 * The articles of one subscription (the "article" extra), page by page.
 */
public class SubDetailArticleActivity extends BaseActivity implements SubArticleAdapter.OnSubArticleClickListener {
    private SubListBean articleModel;
    private SubDetailView model;
    private SmartRefreshLayout refreshLayout;
    private final ArrayList<SubArticleModel.ListBean> articles = new ArrayList<>();
    private SubArticleAdapter adapter;
    /**
     * One-based page number asked for next.
     */
    private int page = 1;
    /** True while a failure should show the offline page rather than a message only. */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView because the title needs the name; the extra must be present.
        articleModel = (SubListBean) getIntent().getSerializableExtra("article");
        setTitle(articleModel.getName());
        setContentView(R.layout.activity_sub_detail_article);
    }

    @Override
    public void initView() {
        model = new SubDetailViewLazy(this).invoke();
        adapter = new SubArticleAdapter(this);
        adapter.setData(articles);
        adapter.setOnSubArticleClickListener(this);
        RecyclerView list = $(R.id.sub_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshLayout = $(R.id.sub_detail_refresh);
        refreshLayout.setOnRefreshListener(new SubDetailRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new SubDetailLoadMoreListener(this));
    }

    @Override
    public void initData() {
        // Asks for the current page; its answer comes back through showArticles or showError.
        model.requestArticles(articleModel.getSubscriptionid(), page);
    }

    /** Article page page arrived; the first page replaces the list. */
    public void showArticles(SubArticleModel result, int page) {
        // After any success, later failures only show a message and keep the list visible.
        loading = false;
        // Later pages append; for example, page 2 with 20 items after a first page of 20 leaves 40
        // articles.
        if (page == 1) articles.clear();
        articles.addAll(result.getList());
        adapter.notifyDataSetChanged();
        // Both are finished, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When the server reports the last page, load more is turned off.
        refreshLayout.setNoMoreData(result.isLastPage());
        if (articles.isEmpty()) showEmpty(R.string.no_content, R.mipmap.ic_empty_article);
        else showContent();
    }

    public void showError(String msg) {
        toast(msg);
        // Passing false marks the refresh or load more as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (loading) statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new SubDetailRefreshClickListener(this));
    }

    /** Headline posts open their own screens, every other article its web page. */
    @Override
    public void onSubArticleClick(SubArticleModel.ListBean bean) {
        // The type is only trusted for rows from the "topLine_data_forInfoRank" table: 1 or 2 open
        // HeadLinePostActivity, 3 opens HeadLineSmallVideo, and anything else, or a row from
        // another table, opens the web view. A type-2 row from another table therefore opens as a
        // web page.
        int type = "topLine_data_forInfoRank".equals(bean.getTablename()) ? bean.getType() : 0;
        Intent intent = new Intent(this, type == 1 || type == 2 ? HeadLinePostActivity.class : type == 3 ? HeadLineSmallVideo.class : HeadLineWebViewActivity.class);
        intent.putExtra("itmodel", bean);
        // Uses url when present and otherwise falls back to articleUrl.
        intent.putExtra("url", bean.getUrl() == null ? bean.getArticleUrl() : bean.getUrl());
        startActivity(intent);
    }

    public static SubDetailView getModel(SubDetailArticleActivity a) {
        return a.model;
    }

    public static SubListBean getArticleModel(SubDetailArticleActivity a) {
        return a.articleModel;
    }

    public static int getPage(SubDetailArticleActivity a) {
        return a.page;
    }

    public static void setPage(SubDetailArticleActivity a, int page) {
        a.page = page;
    }

    public static void setLoading(SubDetailArticleActivity a, boolean loading) {
        a.loading = loading;
    }
}
