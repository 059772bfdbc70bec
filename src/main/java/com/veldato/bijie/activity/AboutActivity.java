/*
 * Shows the about screen, with the app's installed version name read from the package manager into
 * the version text.
 */
package com.veldato.bijie.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.base.BaseActivity;

/**
 * About the app: its name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_title);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {
        try {
            // Looks up this app's own package. If NameNotFoundException is thrown anyway, the
            // stack trace is printed and the version text stays as the layout has it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) $(R.id.about_version)).setText(getString(R.string.app_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
