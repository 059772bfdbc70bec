package com.youth.banner.listener;

public interface OnBannerListener {
}
