package com.veldato.module.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
    public int permissionRequestCode;
    public Runnable permissionGranted, permissionDenied;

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

    /** A title set after setContentView reaches the title bar too. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) titleView.setText(title);
    }

    public <T extends View> T $(int id) {
        return findViewById(id);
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

    /**
     * Asks for a permission: granted runs at once when it is already held, otherwise after the
     * user's answer to the request with this code; denied runs on a refusal.
     */
    public void requestPermission(int requestCode, String permission, Runnable granted, Runnable denied) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            granted.run();
            return;
        }
        permissionRequestCode = requestCode;
        permissionGranted = granted;
        permissionDenied = denied;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != permissionRequestCode || permissionGranted == null) return;
        boolean ok = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        (ok ? permissionGranted : permissionDenied).run();
    }

    // The state methods are also called from network threads, so they run on the main thread.
    public void showContent() {
        runOnUiThread(() -> {
            if (statefulLayout != null) statefulLayout.showContent();
        });
    }

    public void showEmpty() {
        runOnUiThread(() -> {
            if (statefulLayout != null) statefulLayout.showEmpty();
        });
    }

    public void showEmpty(int stringId, int imageId) {
        runOnUiThread(() -> {
            if (statefulLayout != null) statefulLayout.showEmpty(stringId, imageId);
        });
    }

    /** The offline page; a tap on it loads the screen's data again. */
    public void showOffLine() {
        runOnUiThread(() -> {
            if (statefulLayout != null) statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, v -> initData());
        });
    }
}
