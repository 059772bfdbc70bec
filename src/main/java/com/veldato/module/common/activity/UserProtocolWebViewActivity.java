package com.veldato.module.common.activity;

public class UserProtocolWebViewActivity {
}
