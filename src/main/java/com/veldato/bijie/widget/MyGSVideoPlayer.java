package com.veldato.bijie.widget;

public class MyGSVideoPlayer {
}
