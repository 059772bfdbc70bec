package com.veldato.module.common.activity;

import com.veldato.module.common.base.BaseActivity;

/**
 * Base of the screens that stay open while the user logs in and out.
 */
public class LoginBaseActivity extends BaseActivity {
}
