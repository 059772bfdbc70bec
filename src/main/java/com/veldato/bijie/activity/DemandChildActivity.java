/*
 * Builds a RecyclerView whose adapter shares demandItems, then starts the first load on a
 * background thread through DemandChildLoadTask. Pages are requested with OkHttp, and their
 * responses go to DemandChildCallback with a cache key for each channel and page. The handler runs
 * on the main looper, and a message with what 1 calls showDemands to refresh the rows, end the
 * refresh or load-more animation and decide whether more pages exist. Paging lives in pageNum:
 * refresh resets it to 1 and clears the items, and load-more raises it before requesting. Static
 * accessors expose the network flag, the handler and the presenter to helper classes.
 */
package com.veldato.bijie.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.DemandList;
import com.veldato.module.common.Model.DemandModel;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.listeners.DemandChildBackClickListener;
import app.listeners.DemandChildCallback;
import app.listeners.DemandChildLoadTask;
import app.listeners.DemandChildRefreshListener;
import app.listeners.DemandCollectToggleListener;
import app.listeners.DemandItemClickListener;
import app.listeners.DemandItemOpenListener;
import app.listeners.DemandLikeToggleListener;
import app.main.common.base.api.DemandFavoriteApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One on-demand channel: its videos, pinned ones first, with pull-to-refresh and load-more. Each
 * video can be liked, collected, opened for comment or opened in the detail. Extras: "channelid"
 * and "title".
 */
public class DemandChildActivity extends BaseActivity {
    /**
     * Items asked for per page. A page that returns fewer than this marks the end of the list in
     * showDemands.
     */
    public static final int PAGE_SIZE = 10;

    public String channelId;
    public DemandList list;
    public List<DemandModel> demandItems = new ArrayList<>();
    /**
     * 1-based page to request next; refresh sets it back to 1, and load-more increments it before
     * calling loadDemands.
     */
    public int pageNum = 1;
    public SmartRefreshLayout refreshLayout;
    public DemandListAdapter adapter;
    // Only a signed-in user has subscriptions to keep in step.
    public SubscriptionPresenter presenter;
    /**
     * Bound to the main looper, so showDemands, which touches views, runs on the UI thread
     * whichever thread sends message 1. Other message codes are marked handled and do nothing.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) showDemands();
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_child);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        channelId = getIntent().getStringExtra("channelid");
        ((TextView) $(R.id.title)).setText(getIntent().getStringExtra("title"));
        statefulLayout = $(R.id.stateful_layout);
        refreshLayout = $(R.id.refresh_layout);
        RecyclerView recyclerView = $(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DemandListAdapter(this, demandItems);
        recyclerView.setAdapter(adapter);
        // Stays null for a guest, so callers of getPresenter must check for null.
        if (Constant.user != null) presenter = new SubscriptionPresenter();
    }

    @Override
    public void initData() {
        // The first load runs on a plain background thread, with DemandChildLoadTask handed this
        // activity.
        new Thread(new DemandChildLoadTask(this)).start();
    }

    @Override
    public void initListener() {
        $(R.id.back).setOnClickListener(new DemandChildBackClickListener(this));
        refreshLayout.setOnRefreshListener(new DemandChildRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(layout -> {
            // After the first page, a pull-up sets pageNum to 2 and requests page 2 with a page
            // size of 10.
            pageNum++;
            loadDemands(channelId);
        });
    }

    /** States changed in the detail show when the list comes back. */
    @Override
    public void onResume() {
        super.onResume();
        // Rebinding re-runs onBindViewHolder, which reads the like and collect flags from
        // DemandFavoriteApi again.
        adapter.notifyDataSetChanged();
    }

    /** Loads page pageNum of the channel's videos; each page is cached for the offline case. */
    public void loadDemands(String channelId) {
        JSONObject params = new JSONObject();
        try {
            params.put("channelid", channelId);
            params.put("pageNum", pageNum);
            params.put("pageSize", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built on RequestUtils' shared OkHttp client, posting the JSON parameters to the
        // channel's video-list endpoint.
        Request request = new Request.Builder().url(Constant.URL + "app/onDemand/getVideoList")
                .post(RequestBody.create(RequestUtils.JSON, params.toString())).build();
        // The cache key joins channel and page: channel 7, page 2 gives "demand_7_2", so each page
        // is stored separately.
        RequestUtils.client.newCall(request).enqueue(new DemandChildCallback(this, "demand_" + channelId + "_" + pageNum));
    }

    public void refresh() {
        pageNum = 1;
        // Clearing and notifying together empties the view at once, so the adapter never binds
        // positions of items that are gone.
        demandItems.clear();
        adapter.notifyDataSetChanged();
        loadDemands(channelId);
    }

    public void showDemands() {
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // list must be set before this runs. With PAGE_SIZE 10, a last page of 7 items or a
        // missing list turns load-more off; a full page of 10 leaves it on.
        refreshLayout.setNoMoreData(list.getNormalList() == null || list.getNormalList().size() < PAGE_SIZE);
        // Emptiness is judged on all accumulated items rather than the latest page, so an empty
        // later page keeps the earlier rows on screen.
        if (demandItems.isEmpty()) {
            showEmpty(R.string.no_content, R.mipmap.ic_empty_data);
        } else {
            showContent();
        }
    }

    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public static boolean isNetworkAvailable(DemandChildActivity activity) {
        return activity.mNetConnected;
    }

    public static Handler getHandler(DemandChildActivity activity) {
        return activity.handler;
    }

    public static SubscriptionPresenter getPresenter(DemandChildActivity activity) {
        return activity.presenter;
    }

    /**
     * Keeps Constant.demandChannel, the user's subscribed on-demand channels that the channel
     * editor shows, in step with the server.
     */
    public static class SubscriptionPresenter {
        public void load() {
            // Loads with no completion action.
            load(null);
        }

        /** Loads the list; shown, if given, runs once Constant.demandChannel holds it. */
        public void load(Runnable shown) {
            RequestUtils.getRequest(Constant.URL + "app/onDemand/getSubscribeChannelList", null, new DisposeDataListener() {
                @Override
                public void onSuccess(String responseObj) {
                    // The whole response body is parsed as a JSON array of ChannelItem.
                    List<ChannelItem> channels = new Gson().fromJson(responseObj, new TypeToken<List<ChannelItem>>() {
                    }.getType());
                    // Cleared and refilled in place, so anything holding the
                    // Constant.demandChannel list sees the new channels without taking a new
                    // reference; shown runs only after the refill.
                    Constant.demandChannel.clear();
                    Constant.demandChannel.addAll(channels);
                    if (shown != null) shown.run();
                }

                @Override
                public void onFailure(String reasonObj) {
                }
            });
        }
    }

    /** The videos: cover, title, like count, and the like, collect and comment buttons. */
    public static class DemandListAdapter extends RecyclerView.Adapter<DemandListAdapter.DemandViewHolder> {
        public final DemandChildActivity demandActivity;
        /**
         * This is the activity's own demandItems list, so changes made there show after a notify.
         */
        private final List<DemandModel> demandList;

        public DemandListAdapter(DemandChildActivity demandActivity, List<DemandModel> demandList) {
            this.demandActivity = demandActivity;
            this.demandList = demandList;
        }

        public static List<DemandModel> getDemandList(DemandListAdapter adapter) {
            return adapter.demandList;
        }

        /**
         * The activity doubles as the adapter's Context.
         */
        public static Context getContext(DemandListAdapter adapter) {
            return adapter.demandActivity;
        }

        @Override
        public DemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DemandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand, parent, false));
        }

        /** likeNumber counts the other users' likes, so the user's own like adds one. */
        @Override
        public void onBindViewHolder(DemandViewHolder holder, int position) {
            DemandModel model = demandList.get(position);
            // The like and collect flags are replaced by what DemandFavoriteApi reports for type
            // "2" and this video id, given the model's current flag as the third argument. Writing
            // them back keeps the model in step with what is drawn.
            model.setWhetherLike(DemandFavoriteApi.isLiked("2", model.getVideoid(), model.isWhetherLike()));
            model.setWhetherCollect(DemandFavoriteApi.isCollected("2", model.getVideoid(), model.isWhetherCollect()));
            holder.title.setText(model.getTitle());
            Glide.with(demandActivity).load(model.getImgurl()).into(holder.cover);
            holder.likeIcon.setImageResource(model.isWhetherLike() ? R.mipmap.ic_like_on : R.mipmap.ic_like_off);
            // With likeNumber 12, a liked video shows 13 and an unliked one shows 12.
            holder.dianzan.setText("" + (model.getLikeNumber() + (model.isWhetherLike() ? 1 : 0)));
            holder.collection.setImageResource(model.isWhetherCollect() ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
            // Each listener captures the adapter and the position at bind time; the like and
            // collect listeners also take the holder. A change to demandItems therefore needs a
            // notify before the listeners point at the right items.
            holder.itemView.setOnClickListener(new DemandItemClickListener(this, position));
            holder.comment.setOnClickListener(new DemandItemOpenListener(this, position));
            holder.likeIcon.setOnClickListener(new DemandLikeToggleListener(this, position, holder));
            holder.collection.setOnClickListener(new DemandCollectToggleListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return demandList.size();
        }

        public static class DemandViewHolder extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView title;
            public ImageView likeIcon;
            public TextView dianzan;
            public ImageView collection;
            public ImageView comment;

            public DemandViewHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_cover);
                title = itemView.findViewById(R.id.tv_title);
                likeIcon = itemView.findViewById(R.id.iv_like);
                dianzan = itemView.findViewById(R.id.tv_like);
                collection = itemView.findViewById(R.id.iv_collect);
                comment = itemView.findViewById(R.id.iv_comment);
            }
        }
    }
}
