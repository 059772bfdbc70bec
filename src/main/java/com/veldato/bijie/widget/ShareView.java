package com.veldato.bijie.widget;

public class ShareView {
}
