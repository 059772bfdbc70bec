package com.veldato.module.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldato.bijie.R;
import com.veldato.module.common.views.StatefulLayout;

/**
 * Base screen: a title bar above a state layout that holds the screen's own layout. After
 * setContentView it runs initView, initData and initListener in that order.
 */
public class BaseActivity extends AppCompatActivity {
    public StatefulLayout statefulLayout;
    public boolean mNetConnected;
    public boolean showStatusBar;
    public View titleLayout;
    public TextView titleView;

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        mNetConnected = info != null && info.isConnected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        titleLayout = findViewById(R.id.base_title_layout);
        titleView = findViewById(R.id.base_title);
        titleView.setText(getTitle());
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        statefulLayout = findViewById(R.id.base_stateful_layout);
        LayoutInflater.from(this).inflate(layoutResID, statefulLayout, true);
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setTitlelayoutVisible(boolean visible) {
        titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Loads the configured picture as the background of a title bar. */
    public void setHeadBg(String url, RelativeLayout layout) {
        if (TextUtils.isEmpty(url) || layout == null) return;
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                layout.setBackground(resource);
            }
        });
    }

    public void showContent() {
        if (statefulLayout != null) statefulLayout.showContent();
    }

    public void showEmpty() {
        if (statefulLayout != null) statefulLayout.showEmpty();
    }

    public void showEmpty(int stringId, int imageId) {
        if (statefulLayout != null) statefulLayout.showEmpty(stringId, imageId);
    }

    /** The offline page; a tap on it loads the screen's data again. */
    public void showOffLine() {
        if (statefulLayout != null) statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, v -> initData());
    }
}
