package com.veldato.bijie.activity;

public class ArticleDetailActivity {
}
