/*
 * Lists the user's collected articles ten at a time in a SmartRefreshLayout over a RecyclerView.
 * Pull-to-refresh and load-more go to listener objects handed this activity. refresh and loadMore
 * set pageNum and then call requestCollections, which sends pageNum and pageSize and passes the
 * reply to CollectionDataCallback. The static accessors expose the list, the adapter, the current
 * page item and the network state.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MyCollectItem;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.listeners.CollectionDataCallback;
import app.listeners.CollectionLoadMoreListener;
import app.listeners.CollectionRefreshListener;
import app.news.main.util.ArticleNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * My collections, paged: a refresh starts again at page 1 with a new list, a load-more asks for
 * the next page, which CollectionDataCallback appends. A tap opens the article.
 */
public class MyCollecttionActivity extends BaseActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CollectionAdapter adapter;
    /**
     * The most recent page item, read and replaced through getCollectItem and setCollectItem.
     */
    public MyCollectItem collectItem;
    /**
     * Articles gathered so far. refresh swaps in a fresh list rather than clearing this one, so
     * the adapter keeps whatever list it was last given until setData is called.
     */
    public List<Article> collectList = new ArrayList<>();
    /**
     * Page number of the last request, counted from 1. refresh sets 1 and each load-more adds one,
     * giving 1, 2, 3 in turn.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_collection);
        setContentView(R.layout.activity_mine_list);
    }

    @Override
    public void initView() {
        refreshLayout = $(R.id.refresh_layout);
        recyclerView = $(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        adapter = new CollectionAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the first request goes out.
        refresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CollectionLoadMoreListener(this));
    }

    public void refresh() {
        pageNum = 1;
        collectList = new ArrayList<>();
        requestCollections();
        // finishRefresh(500) stops the refresh animation after 500 ms, whether or not the reply
        // has come.
        refreshLayout.finishRefresh(500);
    }

    public void loadMore() {
        // The page is advanced before the request, so after a refresh the first load-more asks for
        // page 2 with pageSize 10.
        pageNum++;
        requestCollections();
        refreshLayout.finishLoadMore(500);
    }

    public void requestCollections() {
        RequestParams params = new RequestParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        RequestUtils.getRequest(Constant.URL + "app/collect/getMyCollectList", params, new CollectionDataCallback(this));
    }

    /** Failures fall back to the cached page only while the network is up. */
    public static boolean isCacheEnabled(MyCollecttionActivity activity) {
        return activity.mNetConnected;
    }

    public static MyCollectItem getCollectItem(MyCollecttionActivity activity) {
        return activity.collectItem;
    }

    public static void setCollectItem(MyCollecttionActivity activity, MyCollectItem item) {
        activity.collectItem = item;
    }

    public static List<Article> getCollectList(MyCollecttionActivity activity) {
        return activity.collectList;
    }

    public static CollectionAdapter getAdapter(MyCollecttionActivity activity) {
        return activity.adapter;
    }

    /** Title and source of each collected article. */
    public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty; getItemCount also treats a null list from setData as zero rows.
         */
        public List<Article> data = new ArrayList<>();

        public void setData(List<Article> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; every row
            // uses item_mine_list.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Article article = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(article.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_subtitle)).setText(article.getSource());
            // The listener is set on every bind because holders are reused across positions. It
            // passes the content type as a string and the article id.
            holder.itemView.setOnClickListener(v -> ArticleNavigator.openArticle(MyCollecttionActivity.this,
                    String.valueOf(article.getContent_type()), article.getArticleid()));
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }
}
