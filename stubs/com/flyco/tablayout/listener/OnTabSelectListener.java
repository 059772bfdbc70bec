package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
}
