/*
 * initData reads the reporter from the intent, shows its username as the title and puts a
 * HotRevelationFragment into reporter_container with the reporter's usercode as its "usercode"
 * argument. initListener wires the back arrow to finish and the create button to the log-in check.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.HotRevelationFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;

/**
 * A reporter (the "reporterModel" extra): the published revelations sent to them, and a button
 * that opens a new revelation addressed to them (the log-in first when nobody is logged in).
 */
public class ReporterDetailActivity extends BaseActivity {
    public ReporterModel reporter;
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView createButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_detail);
    }

    @Override
    public void initView() {
        // The layout brings its own back arrow and title, so the base title bar is hidden.
        setTitlelayoutVisible(false);
        ivBack = $(R.id.iv_back);
        tvTitle = $(R.id.tv_title);
        createButton = $(R.id.tv_create);
    }

    @Override
    public void initData() {
        // The extra must be present, because its username and usercode are read on the next lines.
        reporter = getIntent().getParcelableExtra("reporterModel");
        tvTitle.setText(reporter.getUsername());
        HotRevelationFragment revelations = HotRevelationFragment.getInstance();
        Bundle args = new Bundle();
        args.putString("usercode", reporter.getUsercode());
        revelations.setArguments(args);
        // replace leaves one revelation list in the container even if initData runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.reporter_container, revelations).commit();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        createButton.setOnClickListener(v -> {
            // With nobody logged in, only the log-in screen opens; the create screen needs a
            // second tap after logging in.
            if (Constant.user == null) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            Intent intent = new Intent(this, CreateRevelationActivity.class);
            // The same reporter goes on under the same key, so the new revelation is addressed to
            // them.
            intent.putExtra("reporterModel", reporter);
            startActivity(intent);
        });
    }
}
