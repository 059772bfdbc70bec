package com.veldato.bijie.activity;

public class RevelationTopicSelectActivity {
}
