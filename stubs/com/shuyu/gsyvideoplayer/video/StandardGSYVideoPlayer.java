package com.shuyu.gsyvideoplayer.video;

public class StandardGSYVideoPlayer {
}
