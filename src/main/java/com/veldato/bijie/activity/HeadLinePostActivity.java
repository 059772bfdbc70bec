package com.veldato.bijie.activity;

public class HeadLinePostActivity {
}
