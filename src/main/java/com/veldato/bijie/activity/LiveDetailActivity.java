/*
 * Plays a live stream and keeps its comments fresh. initData posts the article id; on success it
 * shows the content and hands the parsed Article to bindLive. bindLive fills the views, binds the
 * comment bar to type "3" and the live id, starts the stream and posts the first
 * LiveDetailLoadTask. Each loadComments call clears the list, enqueues the request with
 * LiveCommentCallback and schedules another LiveDetailLoadTask, so the loads form a chain on the
 * handler that only removeCallbacksAndMessages ends. EventBus delivers the comment bar's results
 * between the register in onCreate and the unregister in onDestroy.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mingle.widget.LoadingView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.veldato.bijie.R;
import com.veldato.bijie.widget.ComonEditLayout;
import com.veldato.bijie.widget.MyGSVideoPlayer;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.module.common.views.StatefulLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.common.lib.event.CommentErrorEvent;
import app.core.common.lib.event.CommentSubmittedEvent;
import app.listeners.LiveCommentCallback;
import app.listeners.LiveDetailHandler;
import app.listeners.LiveDetailLoadTask;
import app.listeners.LiveFullscreenClickListener;
import app.listeners.LiveVideoCallback;
import base.news.app.adapter.CommentAdapter;
import base.news.lib.common.util.DateFormatUtil;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A live stream (the extra "article" holds its article id): the player, the schedule and
 * introduction, and the live comments (type "3" on the live id), which are loaded again every
 * COMMENT_REFRESH ms while the screen is open. The loading view stands in for the player once the
 * stream has ended.
 */
public class LiveDetailActivity extends BaseActivity {
    /**
     * 10000 ms, that is ten seconds between comment loads.
     */
    public static final long COMMENT_REFRESH = 10000;

    public MyGSVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public LoadingView loadingView;
    /**
     * Set from outside through setFullScreen; onDestroy releases the player only when it is true.
     */
    public boolean fullScreen;
    public TextView title, time, content;
    public RecyclerView commentList;
    public StatefulLayout commentStatefulLayout;
    public ComonEditLayout commentLayout;
    /**
     * Shared with the adapter and, through getComments, with outside code; loadComments empties it
     * before each load.
     */
    public final List<CommentItem> comments = new ArrayList<>();
    public CommentAdapter adapter;
    public final Handler handler = new LiveDetailHandler(this);
    public String articleid;
    public Article liveDetail;

    public static OrientationUtils getOrientationUtils(LiveDetailActivity activity) {
        return activity.orientationUtils;
    }

    public static LoadingView getLoadingView(LiveDetailActivity activity) {
        return activity.loadingView;
    }

    public static void setFullScreen(LiveDetailActivity activity, boolean fullScreen) {
        activity.fullScreen = fullScreen;
    }

    public static List<CommentItem> getComments(LiveDetailActivity activity) {
        return activity.comments;
    }

    public static Handler getHandler(LiveDetailActivity activity) {
        return activity.handler;
    }

    public static Article getLiveDetail(LiveDetailActivity activity) {
        return activity.liveDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout so that the two subscriber methods receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_live_detail);
    }

    /** The comment bar's answers, shown as the video page shows them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentSubmittedEvent event) {
        Toast.makeText(this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(CommentErrorEvent event) {
        // TextUtils.isEmpty is true for null as well, so an event without a message shows nothing.
        if (!TextUtils.isEmpty(event.getErrorMsg())) Toast.makeText(this, event.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        videoPlayer = $(R.id.video_player);
        loadingView = $(R.id.loading_view);
        title = $(R.id.live_title);
        time = $(R.id.live_time);
        content = $(R.id.content);
        commentList = $(R.id.comment_list);
        commentStatefulLayout = $(R.id.comment_stateful_layout);
        commentLayout = $(R.id.comment_layout);
        // statefulLayout is not declared in this class, so it is an inherited field; it is set
        // here, before initData runs.
        statefulLayout = $(R.id.stateful_layout);
        commentLayout.setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The player's own back button closes the screen.
        videoPlayer.getBackButton().setOnClickListener(v -> finish());
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Automatic rotation is off; onBackPressed returns to portrait through this helper.
        orientationUtils.setEnable(false);
        videoPlayer.getFullscreenButton().setOnClickListener(new LiveFullscreenClickListener(this));
        // The adapter renders the comments list itself, so changes to the list show only after a
        // notify call.
        adapter = new CommentAdapter(comments, this);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        articleid = getIntent().getStringExtra("article");
        JSONObject params = new JSONObject();
        try {
            params.put("articleid", articleid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.newsArticleDetails, params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                showContent();
                // The response is parsed with Gson as a single Article.
                bindLive(new Gson().fromJson(responseObj, Article.class));
            }

            @Override
            public void onFailure(String reasonObj) {
                showOffLine();
            }
        });
    }

    /** Shows the live's details, starts the stream and the comments. */
    public void bindLive(Article live) {
        liveDetail = live;
        title.setText(live.getTitle());
        // Shown as the start and end times joined by "~".
        time.setText(DateFormatUtil.formatDateTime(live.getExpiry_date_start()) + "~" + DateFormatUtil.formatDateTime(live.getExpiry_date_end()));
        content.setText(live.getContent());
        // The bar is bound with type "3" and the live id, the same pair the retry passes to
        // loadComments.
        commentLayout.bind(live, "3", live.getLiveid());
        // Only commenting stays in the bar; like and collect are hidden.
        commentLayout.likeLayout.setVisibility(View.GONE);
        commentLayout.collection.setVisibility(View.GONE);
        new GSYVideoOptionBuilder()
                .setUrl(live.getArticle_url())
                .setVideoTitle(live.getTitle())
                .setVideoAllCallBack(new LiveVideoCallback(this))
                .build(videoPlayer);
        videoPlayer.getStartButton().performClick();
        // The first comment load runs through the handler straight away.
        handler.post(new LiveDetailLoadTask(this));
    }

    /** Loads the comments afresh and plans the next load. */
    public void loadComments(String type, String targetid) {
        // The old comments vanish at once, before the new request returns.
        comments.clear();
        adapter.notifyDataSetChanged();
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(RequestUrl.getUserCommentList)
                .post(RequestBody.create(RequestUtils.JSON, params.toString())).build();
        // enqueue returns at once and LiveCommentCallback runs on an okhttp worker thread, which
        // is why showCommentEmpty and showCommentOffline post to the UI thread.
        RequestUtils.client.newCall(request).enqueue(new LiveCommentCallback(this));
        // Every call schedules the next task ten seconds on, whether or not the request succeeds.
        handler.postDelayed(new LiveDetailLoadTask(this), COMMENT_REFRESH);
    }

    /** An item count of 1 (the heading only) shows the empty state. */
    public void refreshComments() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 1) showCommentEmpty();
        else commentStatefulLayout.showContent();
    }

    public void showCommentEmpty() {
        runOnUiThread(() -> commentStatefulLayout.showEmpty(R.string.no_comment, R.mipmap.ic_empty_comment));
    }

    public void showCommentOffline() {
        runOnUiThread(() -> commentStatefulLayout.showOffline(R.string.comment_load_failed, R.mipmap.ic_offline_comment, v -> {
            // Pending tasks and messages are dropped first, so the retry's call starts the only
            // chain rather than a second one.
            handler.removeCallbacksAndMessages(null);
            loadComments("3", liveDetail.getLiveid());
        }));
    }

    @Override
    public void onBackPressed() {
        // orientationUtils stays null until initView runs, hence the checks here and in onDestroy.
        if (orientationUtils != null) orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing every pending task and message ends the comment chain, so no load runs after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // The player is released only if fullScreen was set.
        if (fullScreen) videoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }
}
