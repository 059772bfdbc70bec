/*
 * initView reads the topic from the intent, sets the title and builds TopicAdapter over
 * articleList. initData resets to page 1 and calls loadData, which posts the topic id and page to
 * SpecialTopicListener. That listener fills articleList, marks the adapter loaded and stops the
 * refresh layout through the static accessors. SpecialTopicRefreshListener moves the page with
 * setPage and nextPage for pull-to-refresh and load more.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.listeners.SpecialTopicBackClickListener;
import app.listeners.SpecialTopicListener;
import app.listeners.SpecialTopicRefreshListener;

/**
 * A special topic (extra Constant.topickey): its head picture above its articles, page by page.
 */
public class SpecialTopicActivity extends BaseActivity {

    public SpecialTopic topic;
    /**
     * One-based page number, sent as pageNum.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Shared with the ArticleAdapter inside TopicAdapter, so the listener fills this list and the
     * rows read it.
     */
    public List<Article> articleList = new ArrayList<>();
    public TopicAdapter topicAdapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
    }

    @Override
    public void initView() {
        // Read in initView rather than initData because the title and TopicAdapter's header count
        // both need it; the extra must be present.
        topic = (SpecialTopic) getIntent().getSerializableExtra(Constant.topickey);
        titleView.setText(topic.getSpecial_name());
        statefulLayout = $(R.id.stateful_layout);
        refreshLayout = $(R.id.refresh_layout);
        RecyclerView recyclerView = $(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(this);
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    public void initData() {
        // Resetting here makes a retry of initData start from the first page.
        page = 1;
        loadData();
    }

    @Override
    public void initListener() {
        $(R.id.base_back).setOnClickListener(new SpecialTopicBackClickListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new SpecialTopicRefreshListener(this));
    }

    /** Requests page `page` of the topic's articles. */
    public void loadData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("specialid", topic.getSpecialid());
            obj.put("pageNum", page);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/special/specialArticleList", obj, new SpecialTopicListener(this));
    }

    public static SmartRefreshLayout getRefreshLayout(SpecialTopicActivity activity) {
        return activity.refreshLayout;
    }

    public static List<Article> getArticleList(SpecialTopicActivity activity) {
        return activity.articleList;
    }

    public static TopicAdapter getTopicAdapter(SpecialTopicActivity activity) {
        return activity.topicAdapter;
    }

    public static SpecialTopic getTopic(SpecialTopicActivity activity) {
        return activity.topic;
    }

    public static boolean isNetworkConnected(SpecialTopicActivity activity) {
        return activity.mNetConnected;
    }

    public static void setPage(SpecialTopicActivity activity, int page) {
        activity.page = page;
    }

    /** Steps on to the next page, for load more. */
    public static void nextPage(SpecialTopicActivity activity) {
        activity.page++;
    }

    /**
     * The head picture (when the topic has one) above the articles as ArticleAdapter binds them;
     * nothing shows before the first answer.
     */
    public static class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Article rows use view type 0, so ArticleAdapter is always asked to create its holder
         * with view type 0.
         */
        public static final int HEADER = 1;
        public final SpecialTopicActivity activity;
        public final ArticleAdapter rows;
        /**
         * False until the first answer; getItemCount returns 0 while it stays false.
         */
        public boolean loaded;

        public TopicAdapter(SpecialTopicActivity activity) {
            this.activity = activity;
            // Built over the activity's articleList, which the field initializer has created
            // before the constructor runs.
            rows = new ArticleAdapter(activity, 1, activity.articleList);
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public int headerCount() {
            // One header row when the topic has a head picture URL, none when the URL is null or
            // empty.
            return TextUtils.isEmpty(activity.topic.getSpecial_head_url()) ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? HEADER : 0;
        }

        @Override
        public int getItemCount() {
            // For example, a head picture and 10 articles give 11 rows; before setLoaded(true)
            // there are 0.
            return loaded ? headerCount() + rows.getItemCount() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER) {
                ImageView head = new ImageView(activity);
                head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The header fills the width and is 400 pixels high, with the picture cropped to
                // fit.
                head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
                return new RecyclerView.ViewHolder(head) {
                };
            }
            return rows.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == HEADER) {
                Glide.with(activity).load(activity.topic.getSpecial_head_url()).into((ImageView) holder.itemView);
            } else {
                ((RecyclerView.Adapter) rows).onBindViewHolder(holder, position - headerCount());
            }
        }
    }
}
