package com.mingle.widget;

public class LoadingView {
}
