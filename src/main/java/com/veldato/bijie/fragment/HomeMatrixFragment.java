/*
 * Requests the user's channel list for the menu in the arguments and gives the reply to
 * HomeMatrixMenuCallback. showMenu then shows either the empty state or a HomeMatrixDetailFragment
 * inside matrix_container. initView must run before the reply arrives, since showMenu relies on
 * statefulLayout and the container it sets up. Nothing is cached, so each initData loads from the
 * network again.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.home.handler.HomeMatrixMenuCallback;

/**
 * Matrix home: the menu's channels as a nine-grid (HomeMatrixDetailFragment).
 */
public class HomeMatrixFragment extends BaseFragment {

    public MenuItemNew menu;

    public static HomeMatrixFragment newInstance(MenuItemNew menu) {
        HomeMatrixFragment fragment = new HomeMatrixFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // The menu must be set here, because initData reads its id for the request.
        menu = (MenuItemNew) getArguments().getSerializable("menu");
        View view = View.inflate(getActivity(), R.layout.fragment_home_matrix, null);
        ((TextView) view.findViewById(R.id.title)).setText(menu.getName());
        statefulLayout = view.findViewById(R.id.stateful_layout);
        return view;
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeMatrixMenuCallback(this));
    }

    /** Shows the channels of a channel-list answer ({"channel": [...]}). */
    public void showMenu(String json) {
        ChannelCombine combine = new Gson().fromJson(json, ChannelCombine.class);
        // A null reply, a missing "channel" list and an empty list all show the empty state.
        if (combine == null || combine.getChannel() == null || combine.getChannel().isEmpty()) {
            showEmpty(R.string.no_channel, R.mipmap.ic_empty_channel);
            return;
        }
        showContent();
        // replace swaps any earlier grid instead of stacking a second one. commitAllowingStateLoss
        // lets a late reply commit after the state is saved, at the risk of losing this change on
        // restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.matrix_container, HomeMatrixDetailFragment.newInstance(combine.getChannel()))
                .commitAllowingStateLoss();
    }

    /**
     * getContext is null while detached.
     */
    public static Context getFragmentContext(HomeMatrixFragment fragment) {
        return fragment.getContext();
    }

    /**
     * Also null while the fragment is not attached.
     */
    public static Context getActivityContext(HomeMatrixFragment fragment) {
        return fragment.getActivity();
    }
}
