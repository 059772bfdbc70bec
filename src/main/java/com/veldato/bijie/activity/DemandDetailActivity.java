/*
 * Builds the detail screen for one on-demand video from the list item in the intent. It then
 * fetches the server's detail and comment list with two concurrent POSTs, whose okhttp callbacks
 * live in separate listener classes. showDemand expects demandModel to be set already; it marks
 * the data loaded, refreshes the like and collect state, and posts a DemandVideoRunnable unless a
 * video is already playing. playVideo starts playback only when demandModel matches the id it is
 * given. The listener, handler and callback classes reach the private state through the static
 * accessors at the end, and liking, collecting and commenting each require Constant.user first.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.R;
import com.veldato.bijie.widget.ShareView;
import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.DemandModel;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.module.common.views.StatefulLayout;

import app.listeners.DemandBackClickListener;
import app.listeners.DemandCloseClickListener;
import app.listeners.DemandCommentCallback;
import app.listeners.DemandDetailHandler;
import app.listeners.DemandEmptyClickListener;
import app.listeners.DemandFetchCallback;
import app.listeners.DemandLockClickListener;
import app.listeners.DemandFullscreenClickListener;
import app.listeners.DemandReloadRunnable;
import app.listeners.DemandRetryClickListener;
import app.listeners.DemandCoverClickListener;
import app.listeners.DemandVideoPlayerCallback;
import app.listeners.DemandVideoRunnable;
import app.main.common.base.api.DemandFavoriteApi;
import base.news.lib.common.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One on-demand video: the player over its cover, title and text, like, collect and share, the
 * comments and a box to post one. Extras: "demand_data", the list's DemandModel, and "iscoment"
 * (default true), which puts the focus in the comment box.
 */
public class DemandDetailActivity extends BaseActivity {
    // The list's item; demandModel is the detail the server sent for it, with the video's address.
    public DemandModel demand;
    public DemandModel demandModel;
    public StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private ImageView cover;
    /**
     * True while the video counts as playing. It is set from outside through setPlayingState,
     * cleared by resetVideo, and checked by showDemand so that a second detail does not start the
     * video again.
     */
    private boolean playing;
    /**
     * Set to true by showDemand and read through isDataLoaded; nothing shown here resets it.
     */
    private boolean dataLoaded;
    /**
     * Final and shared: outside code reaches it through getCommentList, initData empties it, and
     * refreshView renders whatever it holds.
     */
    private final List<CommentItem> commentList = new ArrayList<>();
    /**
     * One Handler, created with this activity, carries the play request, the comment reload and
     * whatever outside code posts through getHandler.
     */
    private final Handler handler = new DemandDetailHandler(this);
    private TextView title;
    private TextView content;
    private ImageView likeIcon;
    private TextView likeCount;
    private ImageView collectIcon;
    private LinearLayout commentsView;
    private StatefulLayout commentState;
    private EditText commentInput;
    private ShareView shareView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; initData calls demand.getVideoid(), so the screen needs
        // this extra to be present.
        demand = (DemandModel) getIntent().getSerializableExtra("demand_data");
        setContentView(R.layout.activity_demand_detail);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        videoPlayer = $(R.id.video_player);
        cover = $(R.id.iv_cover);
        title = $(R.id.tv_title);
        content = $(R.id.content);
        likeIcon = $(R.id.iv_like);
        likeCount = $(R.id.tv_like);
        collectIcon = $(R.id.iv_collect);
        commentsView = $(R.id.comment_list);
        commentState = $(R.id.comment_stateful_layout);
        commentInput = $(R.id.et_comment);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Automatic rotation is switched off; onBackPressed returns to portrait through this
        // helper.
        orientationUtils.setEnable(false);
        // Made once and reused by every share tap.
        shareView = new ShareView(this);
        // The extra defaults to true, so the comment box takes focus unless the caller passes
        // false.
        if (getIntent().getBooleanExtra("iscoment", true)) commentInput.requestFocus();
    }

    @Override
    public void initData() {
        // Emptied before the new load so that items from an earlier load are not rendered again.
        commentList.clear();
        loadDemand("2", demand.getVideoid());
    }

    @Override
    public void initListener() {
        $(R.id.back).setOnClickListener(new DemandBackClickListener(this));
        $(R.id.iv_close).setOnClickListener(new DemandCloseClickListener(this));
        videoPlayer.getFullscreenButton().setOnClickListener(new DemandFullscreenClickListener(this));
        // The cover shows after the video ends; a tap plays it again.
        cover.setOnClickListener(new DemandCoverClickListener(this));
        // Taps on the comment bar's free space stay there.
        $(R.id.bottom_layout).setOnClickListener(new DemandEmptyClickListener(this));
        likeIcon.setOnClickListener(v -> toggleLike());
        collectIcon.setOnClickListener(v -> toggleCollect());
        $(R.id.iv_share).setOnClickListener(v -> share());
        $(R.id.tv_send).setOnClickListener(v -> sendComment());
    }

    /** Loads the video's detail and its comments; type "2" is an on-demand video. */
    public void loadDemand(String type, String id) {
        // Android's JSONObject.put throws only for a null name or a non-finite number, so with
        // these string values the catch is not reached.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests are enqueued at once with the same body, so their callbacks may come back
        // in either order; nothing here waits for one before the other.
        post("app/onDemand/getVideoDetail", params, new DemandFetchCallback(this));
        post("app/onDemand/getCommentList", params, new DemandCommentCallback(this));
    }

    /**
     * Sends params as a JSON body to Constant.URL plus path. enqueue runs the callback on an
     * okhttp worker thread, not the main thread, which is why showNoComment and showLoadFailed go
     * through runOnUiThread.
     */
    private void post(String path, JSONObject params, Callback callback) {
        Request request = new Request.Builder().url(Constant.URL + path)
                .post(RequestBody.create(RequestUtils.JSON, params.toString())).build();
        RequestUtils.client.newCall(request).enqueue(callback);
    }

    /** Shows the item with the detail's text and starts the video unless it has started already. */
    public void showDemand(DemandModel item) {
        dataLoaded = true;
        // The server's flag is passed to DemandFavoriteApi, and whatever it returns replaces the
        // item's like flag; the next line does the same for collect.
        item.setWhetherLike(DemandFavoriteApi.isLiked("2", item.getVideoid(), item.isWhetherLike()));
        item.setWhetherCollect(DemandFavoriteApi.isCollected("2", item.getVideoid(), item.isWhetherCollect()));
        title.setText(item.getTitle());
        // The text comes from demandModel, not from item, so demandModel must already be set when
        // this runs.
        content.setText(demandModel.getContent());
        // The cover is loaded now so it is ready to show when the video ends.
        Glide.with(this).load(item.getImgurl()).into(cover);
        showFavorites();
        // The play request goes through the handler rather than a direct call; the playing check
        // keeps a repeated showDemand from restarting the video.
        if (!playing) handler.post(new DemandVideoRunnable(this));
    }

    /** Plays the video with this id once its detail, which holds the address, has come. */
    public void playVideo(String videoid) {
        // Returns silently when the detail has not arrived or belongs to another video, so an
        // early or stale request does nothing.
        if (demandModel == null || !videoid.equals(demandModel.getVideoid())) return;
        cover.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        // Touch gestures on, no auto-rotation, no landscape lock, no fullscreen animation, and a
        // lock button in fullscreen.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(demandModel.getVideo_url())
                .setVideoTitle(demandModel.getTitle())
                .setVideoAllCallBack(new DemandVideoPlayerCallback(this))
                .setLockClickListener(new DemandLockClickListener(this))
                .build(videoPlayer);
        // Clicking the start button begins playback at once.
        videoPlayer.getStartButton().performClick();
    }

    public void resetVideo() {
        // Clearing the flag lets the next showDemand post playback again; the current player is
        // then released.
        playing = false;
        videoPlayer.getCurrentPlayer().release();
    }

    /** Message 1: the comments came; a list of none shows the no-comment page. */
    public void refreshView() {
        // The rows are rebuilt from scratch on each call, so calling it twice does not duplicate
        // them.
        commentsView.removeAllViews();
        for (CommentItem item : commentList) {
            TextView view = new TextView(this);
            view.setPadding(0, 12, 0, 12);
            // Each row is the user name, two spaces and the formatted time, then the content on a
            // second line; two comments give two such TextViews.
            view.setText(item.getUsername() + "  " + DateFormatUtil.formatDateTime(item.getCreatetime()) + "\n" + item.getContent());
            commentsView.addView(view);
        }
        if (commentList.isEmpty()) {
            showNoComment();
        } else {
            commentState.showContent();
        }
    }

    public void showNoComment() {
        // Posted to the UI thread because it may be called from an okhttp callback thread.
        runOnUiThread(() -> commentState.showEmpty(R.string.no_comment, R.mipmap.ic_empty_comment));
    }

    public void showLoadFailed() {
        runOnUiThread(() -> commentState.showOffline(R.string.comment_load_failed, R.mipmap.ic_offline_comment, new DemandRetryClickListener(this)));
    }

    private void showFavorites() {
        likeIcon.setImageResource(demand.isWhetherLike() ? R.mipmap.ic_like_on : R.mipmap.ic_like_off);
        // The count adds one while liked: a like number of 10 shows "11" when liked and "10" when
        // not. The empty-string prefix makes setText take text rather than a resource id.
        likeCount.setText("" + (demand.getLikeNumber() + (demand.isWhetherLike() ? 1 : 0)));
        collectIcon.setImageResource(demand.isWhetherCollect() ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
    }

    private void toggleLike() {
        // Without a logged-in user the login screen opens and nothing is toggled.
        if (Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The API call is chosen by the current flag; the flag is then flipped and the icons are
        // redrawn right after the call.
        if (demand.isWhetherLike()) {
            DemandFavoriteApi.cancelLike("2", demand.getVideoid());
        } else {
            DemandFavoriteApi.like("2", demand.getVideoid());
        }
        demand.setWhetherLike(!demand.isWhetherLike());
        showFavorites();
    }

    private void toggleCollect() {
        if (Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (demand.isWhetherCollect()) {
            DemandFavoriteApi.cancelCollect("2", demand.getVideoid());
        } else {
            DemandFavoriteApi.collect("2", demand.getVideoid());
        }
        demand.setWhetherCollect(!demand.isWhetherCollect());
        showFavorites();
    }

    private void share() {
        // Sharing needs the detail, since the address, title, text and picture come from it;
        // before it arrives a tap does nothing.
        if (demandModel == null) return;
        shareView.setShareData(demandModel.getVideo_url(), demandModel.getTitle(), demandModel.getContent(), demandModel.getImgurl());
        shareView.show(videoPlayer);
    }

    /** Posts the comment; once the server has it, the comments are loaded again. */
    private void sendComment() {
        if (Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The text is trimmed first, so input of only spaces counts as empty and nothing is sent.
        String text = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        JSONObject params = new JSONObject();
        try {
            params.put("type", "2");
            params.put("targetid", demand.getVideoid());
            params.put("content", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/onDemand/saveComment", params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                // The box is cleared only on success, so a failed send keeps the text.
                commentInput.setText("");
                toast("评论成功");
                // The comments are reloaded through the handler 500 ms later, not at once.
                handler.postDelayed(new DemandReloadRunnable(DemandDetailActivity.this), 500);
            }

            @Override
            public void onFailure(String reasonObj) {
                toast(reasonObj);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. If backFromWindowFull reports that it left fullscreen, the
        // press ends there; otherwise the activity closes as usual.
        orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Playback pauses and resumes with the activity.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.getCurrentPlayer().release();
        orientationUtils.releaseListener();
    }

    /**
     * These static accessors let the listener, handler and callback classes that are given this
     * activity read and change its private fields.
     */
    public static OrientationUtils getOrientationUtils(DemandDetailActivity activity) {
        return activity.orientationUtils;
    }

    public static View getCoverView(DemandDetailActivity activity) {
        return activity.cover;
    }

    public static void setPlayingState(DemandDetailActivity activity, boolean playing) {
        activity.playing = playing;
    }

    public static boolean isDataLoaded(DemandDetailActivity activity) {
        return activity.dataLoaded;
    }

    public static List<CommentItem> getCommentList(DemandDetailActivity activity) {
        return activity.commentList;
    }

    public static Handler getHandler(DemandDetailActivity activity) {
        return activity.handler;
    }
}
