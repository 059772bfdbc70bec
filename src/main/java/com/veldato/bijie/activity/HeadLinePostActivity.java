/*
 * Shows a headline post from the intent. initView writes the title, source, time and text, adds
 * one ImageView per picture, shows the player only for type 2, and sets up orientation handling
 * and a HeadLinePresenter. For type 2, initData asks the presenter for the video address, and play
 * builds and starts the player from a URL. The fullscreen flag is set from outside through
 * setFullscreen and decides whether onDestroy releases the player.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.HeadLinePostBean;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.base.BaseActivity;

import java.util.ArrayList;

import app.adapter.HeadLinePresenter;
import app.listeners.HeadLineLockClickListener;
import app.listeners.HeadLineListFactory;
import app.listeners.HeadLinePresenterLazy;
import app.listeners.VideoFullscreenClickListener;
import app.listeners.VideoOrientationLazy;
import app.listeners.VideoPlayerCallbackAdapter;

/**
 * A headline post (the "itmodel" extra): its text and pictures (type 1), or its text and its
 * video, whose play address the server gives (type 2).
 */
public class HeadLinePostActivity extends BaseActivity {
    private SubArticleModel.ListBean post;
    private OrientationUtils orientationUtils;
    private HeadLinePresenter presenter;
    /**
     * Starts with whatever list HeadLineListFactory returns; the post's own images are appended in
     * initView.
     */
    private final ArrayList<HeadLinePostBean> pictures = HeadLineListFactory.INSTANCE.invoke();
    /** Set once the video is prepared: it may then go fullscreen, and is released on destroy. */
    private boolean fullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post = (SubArticleModel.ListBean) getIntent().getSerializableExtra("itmodel");
        // The screen title is set from the post's source before the layout.
        setTitle(post.getSource());
        setContentView(R.layout.activity_head_line_post);
    }

    /**
     * Public so that classes given this activity can look up its views.
     */
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void initView() {
        ((TextView) $(R.id.post_title)).setText(post.getTitle());
        ((TextView) $(R.id.post_info)).setText(post.getSource() + "  " + post.getPubtime());
        ((TextView) $(R.id.post_content)).setText(post.getContent());
        // A post with no image list adds nothing here.
        if (post.getImgList() != null) pictures.addAll(post.getImgList());
        LinearLayout pictureLayout = $(R.id.post_pictures);
        for (HeadLinePostBean picture : pictures) {
            ImageView image = new ImageView(this);
            // adjustViewBounds lets each picture's height follow its aspect ratio.
            image.setAdjustViewBounds(true);
            pictureLayout.addView(image);
            Glide.with(this).load(picture.getUrl()).into(image);
        }
        StandardGSYVideoPlayer player = $(R.id.videoplay);
        // Only type 2 posts show the player; the others hide it.
        player.setVisibility(post.getType() == 2 ? View.VISIBLE : View.GONE);
        orientationUtils = new VideoOrientationLazy(this).invoke();
        orientationUtils.setEnable(false);
        player.getFullscreenButton().setOnClickListener(new VideoFullscreenClickListener(this));
        presenter = new HeadLinePresenterLazy(this).invoke();
    }

    @Override
    public void initData() {
        // Other types never request a video address.
        if (post.getType() == 2) presenter.getVideoUrl(post);
    }

    /** Plays the post's video from url. */
    public void play(String url) {
        StandardGSYVideoPlayer player = $(R.id.videoplay);
        new GSYVideoOptionBuilder()
                .setRotateViewAuto(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setVideoTitle(post.getTitle())
                .setVideoAllCallBack(new VideoPlayerCallbackAdapter(this))
                .setLockClickListener(new HeadLineLockClickListener(this))
                .build(player);
        // Starts playback as soon as the player is built.
        player.getStartButton().performClick();
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first; a press that only leaves fullscreen stops there.
        orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only when the fullscreen flag was set.
        if (fullscreen) ((StandardGSYVideoPlayer) $(R.id.videoplay)).getCurrentPlayer().release();
    }

    public static OrientationUtils getOrientationUtils(HeadLinePostActivity a) {
        return a.orientationUtils;
    }

    public static void setFullscreen(HeadLinePostActivity a, boolean fullscreen) {
        a.fullscreen = fullscreen;
    }
}
