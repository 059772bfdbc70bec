package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
