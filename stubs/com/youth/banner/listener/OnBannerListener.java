package com.youth.banner.listener;

/**
 * Stand-in for the Banner library (not served by the registry): told which page of a banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
