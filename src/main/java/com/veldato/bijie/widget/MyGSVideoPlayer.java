/*
 * Adds an audio mode to the GSY standard player. setAudioMode lazily creates a full-size cover
 * image and then only toggles its visibility, so the same player can serve both video and audio.
 */
package com.veldato.bijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.R;

/**
 * The app's player. In audio mode a cover picture stands where the video would be.
 */
public class MyGSVideoPlayer extends StandardGSYVideoPlayer {
    public boolean audioMode;
    public ImageView audioCover;

    public MyGSVideoPlayer(Context context) {
        super(context);
    }

    public MyGSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
        // The cover is created on the first call only; later calls just toggle it.
        if (audioCover == null) {
            audioCover = new ImageView(getContext());
            audioCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            audioCover.setImageResource(R.drawable.audio_cover);
            // Index 0 makes it the first child, drawn beneath the player's own children, so the
            // controls stay on top of it.
            addView(audioCover, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        audioCover.setVisibility(audioMode ? View.VISIBLE : View.GONE);
    }
}
