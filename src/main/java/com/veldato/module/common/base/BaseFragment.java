package com.veldato.module.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldato.bijie.R;
import com.veldato.module.common.views.StatefulLayout;

/**
 * Base page: initView builds the page's view, initData runs once the view is in place. The state
 * methods act on statefulLayout, which the page looks up in its own layout.
 */
public abstract class BaseFragment extends Fragment {
    public StatefulLayout statefulLayout;
    public boolean mNetConnected;
    public Activity mActivity;

    public abstract View initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        mNetConnected = info != null && info.isConnected();
        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /** The activity that holds the page; it stays for answers that arrive after the page was removed. */
    public Activity getHoldingActivity() {
        return mActivity;
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Loads the configured picture as the background of the page's top bar. */
    public void setTopbg(String url, RelativeLayout layout) {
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

    /** The offline page; a tap on it loads the page's data again. */
    public void showOffLine() {
        if (statefulLayout != null) statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, v -> initData());
    }
}
