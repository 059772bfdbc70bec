/*
 * Lists the user's own comments ten at a time, with the same paging as the collection list.
 * refresh and loadComments move pageNum and call requestComments, which sends pageNum and pageSize
 * and passes the reply to MyCommentListener. The pull-to-refresh and load-more listener objects
 * are handed this activity. The static accessors expose the list, the adapter, the current page
 * item and the network state.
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
import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MyCommentItem;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.listeners.CommentRefreshListener;
import app.listeners.MyCommentListener;
import app.listeners.MyCommentLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * My comments, paged: a refresh starts again at page 1 with a new list, loadComments asks for the
 * next page, which MyCommentListener appends.
 */
public class MyCommentActivity extends BaseActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CommentAdapter commentAdapter;
    /**
     * The most recent page item, read and replaced through getCommentItem and setCommentItem.
     */
    public MyCommentItem commentItem;
    /**
     * Comments gathered so far; refresh replaces this list with a new one rather than clearing it.
     */
    public List<CommentItem> commentList = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_comment);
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
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        refresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyCommentLoadMoreListener(this));
    }

    public void refresh() {
        pageNum = 1;
        // Only the activity's list is replaced; the adapter shows its own data list until setData
        // is called.
        commentList = new ArrayList<>();
        requestComments();
        // The refresh animation ends 500 ms later whether or not the reply has come.
        refreshLayout.finishRefresh(500);
    }

    public void loadComments() {
        // Adds one before asking, so after a refresh the next call asks for page 2.
        pageNum++;
        requestComments();
        refreshLayout.finishLoadMore(500);
    }

    public void requestComments() {
        RequestParams params = new RequestParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // Both numbers are sent as strings, for example pageNum "2" and pageSize "10".
        RequestUtils.getRequest(Constant.URL + "app/comment/getMyCommentList", params, new MyCommentListener(this));
    }

    public static boolean isNetworkConnected(MyCommentActivity activity) {
        // mNetConnected is inherited from BaseActivity; this accessor passes it to code outside
        // the class.
        return activity.mNetConnected;
    }

    public static MyCommentItem getCommentItem(MyCommentActivity activity) {
        return activity.commentItem;
    }

    public static void setCommentItem(MyCommentActivity activity, MyCommentItem item) {
        activity.commentItem = item;
    }

    public static List<CommentItem> getCommentList(MyCommentActivity activity) {
        return activity.commentList;
    }

    public static CommentAdapter getCommentAdapter(MyCommentActivity activity) {
        return activity.commentAdapter;
    }

    /** Each comment with the title of what it was written on. */
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CommentItem> data = new ArrayList<>();

        public void setData(List<CommentItem> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The comment text goes in tv_title and the item's title in tv_subtitle; these rows
            // get no click listener.
            CommentItem item = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getContent());
            ((TextView) holder.itemView.findViewById(R.id.tv_subtitle)).setText(item.getTitle());
        }

        @Override
        public int getItemCount() {
            // A null list from setData shows as no rows.
            return data == null ? 0 : data.size();
        }
    }
}
