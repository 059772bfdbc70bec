package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served for android.support): told when a tab is tapped.
 */
public interface OnTabSelectListener {
    /** Another tab than the selected one was tapped. */
    void onTabSelect(int position);

    /** The selected tab was tapped again. */
    void onTabReselect(int position);
}
