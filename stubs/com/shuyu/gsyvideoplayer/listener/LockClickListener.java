package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer (not served by the registry): told when the fullscreen lock is switched; lock is the
 * new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
