/*
 * Shows one video or audio article with its player, metadata, like/collect bar and comment list.
 * onCreate reads the article id and the to_comment flag from the intent, initView binds the views
 * and the comment adapter, then initData posts the article-detail and comment-list requests to
 * callback objects that are handed this activity. bindArticle, the show* state methods and
 * refreshComments are the public entry points those results can drive. EventBus events, delivered
 * on the main thread, update like and collect state, download progress and network status. The
 * activity registers for them in onCreate and unregisters in onDestroy, and isPaused and
 * fullScreen decide how rotation and teardown treat the player.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import com.veldato.bijie.R;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.bijie.widget.ComonEditLayout;
import com.veldato.bijie.widget.DownloadDialog;
import com.veldato.bijie.widget.MyGSVideoPlayer;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import base.news.app.adapter.CommentAdapter;
import base.news.app.listener.ArticleDetailCallback;
import base.news.app.listener.DownloadDialogCallback;
import base.news.app.listener.FullscreenClickListener;
import base.news.app.listener.VideoLockClickListener;
import base.news.app.listener.VideoAllCallback;
import app.listeners.VideoCommentRetryClickListener;
import app.listeners.VideoCommentCallback;
import app.listeners.VideoRetryClickListener;
import app.download.ArticleDownloader;
import base.news.app.handler.ActivityHandler;
import base.news.app.handler.MessageCallback;
import base.news.lib.common.track.EventTracker;
import base.news.lib.common.track.TraceAspect;
import app.core.common.lib.event.CommentErrorEvent;
import app.core.common.lib.event.CommentSubmittedEvent;
import com.veldato.module.common.event.ActionEvent;
import base.news.lib.common.event.NetworkChangeEvent;
import base.news.lib.common.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoOrAudioDetailActivity extends AppCompatActivity implements MessageCallback {

    // static part of the join point that the trace aspect receives after bindArticle
    public static final JoinPoint.StaticPart BIND_ARTICLE_JOIN_POINT;

    static {
        Factory factory = new Factory("VideoOrAudioDetailActivity.java", VideoOrAudioDetailActivity.class);
        // Built once at class load, so each bindArticle call only creates the per-call join point;
        // the signature strings must keep matching bindArticle's name, owner class, parameter type
        // and void return.
        BIND_ARTICLE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "bindArticle", "com.veldato.bijie.activity.VideoOrAudioDetailActivity",
                        "com.veldato.module.common.Model.Article", "article", "", "void"), 222);
    }

    public ImageView back;
    /**
     * Set in onPause and cleared in onResume; while true, onConfigurationChanged skips the
     * player's own rotation handling.
     */
    public boolean isPaused;
    /**
     * Not assigned in this class; read by onConfigurationChanged to let the player react to
     * rotation, and by onDestroy to decide whether the current player is released.
     */
    public boolean fullScreen;
    public OrientationUtils orientationUtils;
    public String articleid;
    public TextView title;
    public TextView count;
    public MyGSVideoPlayer videoPlayer;
    public StatefulLayout statefulLayout;
    public TextView subtitle;
    public TextView time;
    public LinearLayout bottomLayout;
    public StatefulLayout comment_statefullayout;
    public TextView tryagin;
    public RecyclerView commentList;
    /**
     * Shared by reference with CommentAdapter, so changes to this list appear on screen once
     * refreshComments notifies the adapter.
     */
    public List<CommentItem> comments = new ArrayList<>();
    public CommentAdapter adapter;
    public ComonEditLayout commentLayout;
    public boolean mNetConnected;
    public TextView content;
    public ImageView downloadButton;
    public Article article;
    public DownloadDialog downloadDialog;
    public ArticleDownloader downloadManager;
    public ActivityHandler handler;
    /**
     * Comes from the to_comment intent extra; when true, bindArticle focuses the comment input
     * after the article is bound.
     */
    public boolean toComment;

    /**
     * Generic findViewById shortcut; the result is cast to whatever type the caller assigns it to,
     * so a mismatched view type fails with ClassCastException at that assignment.
     */
    public <T extends View> T $(@IdRes int id) {
        return super.findViewById(id);
    }

    public static List<CommentItem> getComments(VideoOrAudioDetailActivity activity) {
        return activity.comments;
    }

    /**
     * Posts {"articleid": id} to the article-detail endpoint, and ArticleDetailCallback receives
     * the reply together with this activity. If id is null, JSONObject.put drops the key and the
     * body is sent empty.
     */
    public void loadArticle(String id) {
        final JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("articleid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(RequestUrl.newsArticleDetails, paramObj, new ArticleDetailCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ActionEvent event) {
        // Actions are matched case-insensitively. like and unlike move the local counter by
        // exactly one and redraw it (5 becomes 6 or 4), collect and uncollect only switch the icon
        // and flag, and any other action is ignored.
        if ("like".equals(event.getAction().toLowerCase())) {
            commentLayout.likeIcon.setImageResource(R.mipmap.ic_like_on);
            commentLayout.isLike = true;
            commentLayout.likeNumber++;
            commentLayout.likeCount.setText(commentLayout.likeNumber + "");
            Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            commentLayout.likeIcon.setImageResource(R.mipmap.ic_like_off);
            commentLayout.isLike = false;
            commentLayout.likeNumber--;
            commentLayout.likeCount.setText(commentLayout.likeNumber + "");
            Toast.makeText(this, "取消点赞成功", Toast.LENGTH_SHORT).show();
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.ic_collection_on);
            commentLayout.collected = true;
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.ic_collection_off);
            commentLayout.collected = false;
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshComments() {
        adapter.notifyDataSetChanged();
        // A count of exactly 1 is treated as the empty state, and any other count, including 0,
        // shows the list.
        if (adapter.getItemCount() == 1) {
            showCommentEmpty();
        } else {
            showCommentContent();
        }
    }

    public void scrollToComment() {
        commentLayout.focusComment();
    }

    public void showCommentContent() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showContent();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled; onAudioDownloadEvent sends it 2000 ms after a download
        // succeeds or is cancelled, and it closes the download dialog.
        if (msg.what == 0) {
            downloadDialog.dismiss();
        }
    }

    public void showCommentEmpty() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showEmpty(R.string.no_comment, R.mipmap.ic_empty_comment);
        }
    }

    public void showCommentOffline() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showOffline(R.string.comment_load_failed, R.mipmap.ic_offline_comment, new VideoCommentRetryClickListener(this));
        }
    }

    /**
     * Both requests start together without waiting on each other; comment type "1" is the same
     * type that bindArticle later gives the comment bar.
     */
    public void initData() {
        loadArticle(articleid);
        loadComments("1", articleid);
    }

    public void initView() {
        // Built with this activity as its MessageCallback, so the delayed dismissals sent from
        // onAudioDownloadEvent land in handleMessage.
        handler = new ActivityHandler(this);
        back = $(R.id.back);
        back.bringToFront();
        back.setOnClickListener(view -> {
            finish();
        });
        videoPlayer = $(R.id.video_player);
        title = $(R.id.title);
        count = $(R.id.count);
        statefulLayout = $(R.id.stateful_layout);
        subtitle = $(R.id.subtitle);
        time = $(R.id.time);
        bottomLayout = $(R.id.bottom_layout);
        comment_statefullayout = $(R.id.comment_stateful_layout);
        tryagin = $(R.id.try_again);
        commentLayout = $(R.id.comment_layout);
        commentList = $(R.id.comment_list);
        content = $(R.id.content);
        downloadButton = $(R.id.download_button);
        downloadButton.setOnClickListener(view -> onDownloadClick());
        tryagin.setOnClickListener(view -> {
        });
        $(R.id.back).setOnClickListener(view -> {
            finish();
        });

        // Stays hidden until bindArticle decides which actions the article allows.
        commentLayout.setVisibility(View.GONE);

        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Sensor rotation is off, so orientation changes only through the fullscreen button
        // listener and the back handling in onBackPressed.
        orientationUtils.setEnable(false);


        videoPlayer.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The adapter renders the shared comments list; the manager lays it out as a single
        // vertical column.
        adapter = new CommentAdapter(comments, this);
        commentList.setLayoutManager(manager);
        commentList.setAdapter(adapter);
    }

    public final void onDownloadClick() {
        // A missing logged-in user opens the login screen instead of downloading. Otherwise the
        // downloader is fetched once and reused, and a new dialog is created on every click,
        // replacing the one referenced before.
        if (Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (downloadManager == null) downloadManager = ArticleDownloader.get();

            downloadDialog = new DownloadDialog(this, new DownloadDialogCallback(this));

            downloadDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioDownloadEvent(AudioDownloadEventModel event) {
        // Storage and failure events close the dialog immediately. Success and cancel first update
        // the dialog, then leave it on screen for 2000 ms before message 0 dismisses it.
        if (event.getEventType() == AudioDownloadEventModel.NO_MORE_SPACE) {
            Toast.makeText(this, "无法创建目录，请检查您的手机存储空间", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (event.getEventType() == AudioDownloadEventModel.DOWNLOAD_SUCCESS) {
            downloadDialog.onDownloadSuccess();
            Toast.makeText(this, "下载成功", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else if (event.getEventType() == AudioDownloadEventModel.DOWNLOAD_FAILURE) {
            Toast.makeText(this, "下载失败,请重试", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (event.getEventType() == AudioDownloadEventModel.DOWNLOAD_CANCEL) {
            downloadDialog.onDownloadCancel();
            Toast.makeText(this, "已取消下载", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is returned to portrait first. If the video manager reports it left a window
        // fullscreen, that consumes the back press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (fullScreen && !isPaused) {
            // The player changes its own layout on rotation only while it is fullscreen and the
            // activity is in the foreground.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

        // Landscape adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS to the window so content can
        // draw under the system bars.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置全屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // In portrait the fullscreen bit is cleared from the attributes and the no-limits flag
            // is removed.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Android only accepts window feature requests before content is set, so this call has to
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_or_audio_detail);

        //noinspection ConstantConditions
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing "article" extra leaves articleid null; both requests in initData then go out
        // without an id.
        articleid = getIntent().getStringExtra("article");
        toComment = getIntent().getBooleanExtra("to_comment", false);

        // Views and the adapter must exist before initData, because the request callbacks receive
        // this activity and may touch them.
        initView();

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event handlers from touching views after the activity is gone.
        EventBus.getDefault().unregister(this);
        if (fullScreen) {
            videoPlayer.getCurrentPlayer().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Keeps the latest connectivity state reported by NetworkChangeEvent.
        mNetConnected = event.isConnected();
    }

    @Override
    public void onPause() {
        // Pausing the player before super.onPause keeps playback from continuing while the
        // activity is in the background; isPaused is updated afterwards.
        videoPlayer.getCurrentPlayer().onVideoPause();

        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);

        super.onResume();
        isPaused = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentSubmittedEvent event) {
        Toast.makeText(this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(CommentErrorEvent event) {
        // A null event or an empty error message produces no toast.
        if (event != null) {
            String errMsg = event.getErrorMsg();
            if (!TextUtils.isEmpty(errMsg)) {
                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showContent() {
        if (statefulLayout != null) {
            statefulLayout.showContent();
        }
    }

    public void showOffLine() {
        showOffLine(R.string.network_error, R.mipmap.ic_offline);
    }

    /**
     * Posts {"type", "targetid"} to the comment-list endpoint and hands the reply to
     * VideoCommentCallback with this activity.
     */
    public void loadComments(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(RequestUrl.getUserCommentList, params, new VideoCommentCallback(this));
    }

    public void showOffLine(int stringId, int imageId) {
        if (statefulLayout != null) {
            statefulLayout.showOffline(stringId, imageId, new VideoRetryClickListener(this));
        }
    }

    public void bindArticle(Article article) {
        // The trace aspect's after advice runs in the finally block, so it fires even if binding
        // throws.
        JoinPoint joinPoint = Factory.makeJP(BIND_ARTICLE_JOIN_POINT, this, this, article);
        try {
            // Records a view of this article with its id, title and media URL.
            EventTracker.INSTANCE.track("稿件", article.getArticleid(), article.getTitle(), article.getArticle_url());

            Log.d("dbg", "isSwitch_download_audio==" + Constant.config.getBaseConfiguration().isSwitch_download_audio());
            // The download button appears only when the remote configuration enables audio
            // downloads and the article is plain AUDIO; LIVEAUDIO articles never get it.
            if (Constant.config.getBaseConfiguration().isSwitch_download_audio() && article.getContent_type() == ArticleType.AUDIO) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.GONE);
            }

            // Both AUDIO and LIVEAUDIO switch the player to audio mode, and every other type plays
            // as video.
            videoPlayer.setAudioMode(article.getContent_type() == ArticleType.AUDIO || article.getContent_type() == ArticleType.LIVEAUDIO);

            title.setText(article.getTitle());
            count.setText("播放" + article.getCount_play() + "次");
            // Live video shows its validity window as a start date, then "~", then an end date
            // with time; all other types show only the update date.
            if (article.getContent_type() == ArticleType.LIVEVIDEO) {
                time.setText(DateFormatUtil.formatDate(article.getExpiry_date_start()) + "~" + DateFormatUtil.formatDateTime(article.getExpiry_date_end()));
            } else {
                time.setText(DateFormatUtil.formatDate(article.getUpdatetime()));
            }
            subtitle.setText(article.getTitle());

            //*****设置评论布局*************
            commentLayout.bringToFront();
            commentLayout.likeNumber = article.getLikeNumber();
            commentLayout.likeCount.setText(article.getLikeNumber() + "");
            commentLayout.commentCount.setText(article.getCommentNumber() + "");
            content.setText(article.getContent());
            // The whole bar is hidden only when like, comment, share and collect are all
            // disallowed; otherwise each control is shown or hidden by its own flag.
            if (!article.isAllow_collect() && !article.isAllow_comment() && !article.isAllow_like() && !article.isAllow_share()) {
                commentLayout.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                if (article.isAllow_like()) commentLayout.likeLayout.setVisibility(View.VISIBLE);
                else commentLayout.likeLayout.setVisibility(View.GONE);
                if (article.isAllow_comment()) {
                    commentLayout.commentButton.setVisibility(View.VISIBLE);
                    commentLayout.comment_txt.setVisibility(View.VISIBLE);
                } else {
                    commentLayout.commentButton.setVisibility(View.GONE);
                    commentLayout.comment_txt.setVisibility(View.GONE);
                }
                if (article.isAllow_share()) commentLayout.share.setVisibility(View.VISIBLE);
                else commentLayout.share.setVisibility(View.GONE);
                if (article.isAllow_collect()) commentLayout.collection.setVisibility(View.VISIBLE);
                else commentLayout.collection.setVisibility(View.GONE);
            }

            commentLayout.setType("1");
            // Sharing uses share_url when present and falls back to the playable article URL when
            // it is empty.
            if (TextUtils.isEmpty(article.getShare_url())) {
                commentLayout.url = article.getArticle_url();
            } else {
                commentLayout.url = article.getShare_url();
            }
            commentLayout.shareTitle = article.getTitle();
            commentLayout.shareContent = article.getContent();
            commentLayout.setTargetid(article.getArticleid());

            if (article.isWhetherCollect()) {
                commentLayout.collected = true;
                commentLayout.collection.setImageResource(R.mipmap.ic_collection_on);
            } else {
                commentLayout.collected = false;
                commentLayout.collection.setImageResource(R.mipmap.ic_collection_off);
            }
            if (article.isWhetherLike()) {
                commentLayout.isLike = true;
                commentLayout.likeIcon.setImageResource(R.mipmap.ic_like_on);
            } else {
                commentLayout.isLike = false;
                commentLayout.likeIcon.setImageResource(R.mipmap.ic_like_off);
            }

            //设置播放url
            String url = article.getArticle_url();
            // The player is configured from this article's URL, with in-player dragging, no
            // automatic rotation and lock support in fullscreen; the two listeners receive this
            // activity.
            new GSYVideoOptionBuilder()
                    //开启拖动效果
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    //锁屏横屏效果
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    //全屏锁屏开启
                    .setNeedLockFull(true)
                    .setUrl(url)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new VideoAllCallback(this))
                    .setLockClickListener(new VideoLockClickListener(this))
                    .build(videoPlayer);

            // The comment input is focused before playback starts, as requested by the to_comment
            // extra.
            if (toComment) scrollToComment();

            // Clicking the start button programmatically begins playback as soon as the article is
            // bound.
            videoPlayer.getStartButton().performClick();
        } finally {
            TraceAspect.aspectOf().after(joinPoint);
        }
    }
}
