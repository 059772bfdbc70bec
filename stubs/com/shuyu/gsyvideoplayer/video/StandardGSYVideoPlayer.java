/*
 * Keeps the playback state and fires the callbacks without decoding anything. Unlike
 * GSYVideoPlayer, window fullscreen creates no second player, so startWindowFullscreen and
 * getCurrentPlayer both give this instance, and one static field tracks which player is
 * fullscreen.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer (not served by the registry): a player device that shows no picture. It keeps the
 * state and fires the callbacks: the start button starts (onPrepared), pauses and resumes; onAutoCompletion ends
 * the video (onAutoComplete); window fullscreen fires onEnterFullscreen and onQuitFullscreen; the lock button,
 * shown in fullscreen when needLockFull, tells the LockClickListener.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** The player in window fullscreen, if any. */
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private final TextView titleView;
    private final ImageView backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
    private final ImageView startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
    private final ImageView fullscreenButton = button(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
    private final ImageView lockButton = button(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL);
    private String url;
    private String title;
    private int state = CURRENT_STATE_NORMAL;
    private boolean locked;
    private boolean needLockFull;
    private VideoAllCallBack callBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (state == CURRENT_STATE_PAUSE) {
                onVideoResume(false);
            } else {
                startPlayLogic();
            }
        });
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(int icon, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        addView(view, new LayoutParams(-2, -2, gravity));
        return view;
    }

    /** Takes a new video and goes back to the set-up state. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, so nothing is downloaded or cached.
        this.url = url;
        this.title = title;
        titleView.setText(title);
        state = CURRENT_STATE_NORMAL;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public int getCurrentState() {
        return state;
    }

    /** Starts the video that is set up; without a URL nothing happens. */
    public void startPlayLogic() {
        if (url != null) {
            state = CURRENT_STATE_PLAYING;
            if (callBack != null) {
                callBack.onPrepared(url, title, this);
            }
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            state = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume(boolean seek) {
        // seek is ignored because there is no playback position to return to.
        if (state == CURRENT_STATE_PAUSE) {
            state = CURRENT_STATE_PLAYING;
        }
    }

    /** The video has played to its end. */
    public void onAutoCompletion() {
        state = CURRENT_STATE_AUTO_COMPLETE;
        if (callBack != null) {
            callBack.onAutoComplete(url, title, this);
        }
    }

    public void release() {
        state = CURRENT_STATE_NORMAL;
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
    }

    /** The player that plays now: this one, also in fullscreen. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreenPlayer != this) {
            backFromWindowFull(context);
            fullscreenPlayer = this;
            lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
            if (callBack != null) {
                callBack.onEnterFullscreen(url, title, this);
            }
        }
        return this;
    }

    /** Leaves window fullscreen if a player is in it; true when one was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        fullscreenPlayer = null;
        player.locked = false;
        player.lockButton.setVisibility(GONE);
        if (player.callBack != null) {
            player.callBack.onQuitFullscreen(player.url, player.title, player);
        }
        return true;
    }

    /** Follows a rotation: landscape enters window fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullscreenPlayer == this) {
            backFromWindowFull(activity);
        }
    }
}
