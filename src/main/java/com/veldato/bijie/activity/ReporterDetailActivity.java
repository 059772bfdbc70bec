package com.veldato.bijie.activity;

public class ReporterDetailActivity {
}
