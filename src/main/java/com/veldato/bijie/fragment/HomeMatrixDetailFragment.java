/*
 * Shows a given channel list as a three-column grid of LikeChannelAdapter items, and passes each
 * tap's view, position and channel to HomeMatrixChannelClickListener. The channels come through
 * the arguments set by newInstance, so initData has nothing to load.
 */
package com.veldato.bijie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

import app.adapter.LikeChannelAdapter;
import app.home.handler.HomeMatrixChannelClickListener;
import common.listener.OnItemClickListener;

/**
 * Nine-grid of channels; a tapped channel opens in ChannelDetailActivity.
 */
public class HomeMatrixDetailFragment extends BaseFragment {

    public List<ChannelItem> channels;
    public OnItemClickListener<ChannelItem> listener = new HomeMatrixChannelClickListener(this);

    public static HomeMatrixDetailFragment newInstance(List<ChannelItem> channels) {
        HomeMatrixDetailFragment fragment = new HomeMatrixDetailFragment();
        Bundle args = new Bundle();
        // The cast fails with ClassCastException unless the list implementation is Serializable.
        args.putSerializable("channels", (Serializable) channels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        channels = (List<ChannelItem>) getArguments().getSerializable("channels");
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        LikeChannelAdapter adapter = new LikeChannelAdapter(channels, getActivity());
        // The adapter was given the same list, so the position indexes the tapped channel.
        adapter.setOnItemClickListener((view, position) -> listener.onItemClick(view, position, channels.get(position)));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void initData() {
    }

    /**
     * getActivity returns null while the fragment is not attached.
     */
    public static Activity getHostActivity(HomeMatrixDetailFragment fragment) {
        return fragment.getActivity();
    }
}
