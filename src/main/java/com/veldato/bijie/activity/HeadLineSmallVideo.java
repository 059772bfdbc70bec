/*
 * Plays a headline small video. initData finds the player and asks HeadLinePostModel for the
 * address using the item's id, table name, type and video id. On success it builds the player with
 * that URL and title and starts it; on error it shows the error's message. onDestroy releases the
 * player, so it relies on initData having assigned it.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.base.BaseActivity;

import app.model.HeadLinePostModel;

/**
 * A headline small video (the "itmodel" extra, type 3), played as soon as the server gives its
 * address.
 */
public class HeadLineSmallVideo extends BaseActivity {
    private SubArticleModel.ListBean video;
    private StandardGSYVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = (SubArticleModel.ListBean) getIntent().getSerializableExtra("itmodel");
        setTitle(video.getTitle());
        setContentView(R.layout.activity_head_line_small_video);
    }

    @Override
    public void initData() {
        player = $(R.id.small_videoplay);
        new HeadLinePostModel().getVideoUrl(video.getId(), video.getTablename(), video.getType(), video.getVideoId()).subscribe(url -> {
            new GSYVideoOptionBuilder().setUrl(url).setVideoTitle(video.getTitle()).build(player);
            player.getStartButton().performClick();
        }, e -> toast(e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.getCurrentPlayer().release();
    }
}
