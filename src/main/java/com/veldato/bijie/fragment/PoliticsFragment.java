/*
 * Shows government-affairs content as a horizontal channel list above a grid of items. initData
 * creates empty lists and the adapters around them, then requests the channels. Picking a channel
 * in the channel adapter calls loadChannelContent, which requests that channel's items. The two
 * callbacks receive this fragment and reach its lists, adapters and connection flag through the
 * static accessors. The fragment is built from either a channel or a menu item, and only a menu
 * item gives it a visible title bar.
 */
package com.veldato.bijie.fragment;

import android.graphics.Color;
import android.os.Bundle;
import com.veldato.bijie.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.PoliticsChannelModel;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.main.ui.adapter.PoliticsChannelAdapter;
import app.main.ui.adapter.PoliticsContentAdapter;
import app.home.handler.PoliticsChannelCallback;
import app.home.handler.PoliticsContentCallback;
import app.home.handler.PoliticsSpanSizeLookup;
import app.main.ui.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务
 */

public class PoliticsFragment extends BaseFragment {

    public RecyclerView channelList;

    public RecyclerView contentList;

    public RelativeLayout rootLayout;

    public RelativeLayout topbglayout;

    public TextView title;

    public ImageView back;

    /**
     * Exactly one of these is set, depending on the factory used; the key the factory did not fill
     * reads back as null.
     */
    public MenuItemNew menuItem;
    public ChannelItem channelItem;

    public List<PoliticsChannelModel> channels;
    public List<PoliticsManModel> contents;

    public PoliticsChannelAdapter channelAdapter;
    public PoliticsContentAdapter contentAdapter;

    /**
     * Static accessors let the request callbacks and span lookup, which hold only this fragment,
     * update its data.
     */
    public static PoliticsContentAdapter getContentAdapter(PoliticsFragment fragment) {
        return fragment.contentAdapter;
    }

    public static List getChannels(PoliticsFragment fragment) {
        return fragment.channels;
    }

    public static PoliticsChannelAdapter getChannelAdapter(PoliticsFragment fragment) {
        return fragment.channelAdapter;
    }

    public static boolean isNetConnected(PoliticsFragment fragment) {
        return fragment.mNetConnected;
    }

    public static List getContents(PoliticsFragment fragment) {
        return fragment.contents;
    }

    @Override
    public View initView() {
        channelItem = (ChannelItem) getArguments().getSerializable("channel");
        menuItem = (MenuItemNew) getArguments().getSerializable("menu");
        View view = View.inflate(getActivity(), R.layout.fragment_politics, null);
        channelList = view.findViewById(R.id.rv_channel);
        contentList = view.findViewById(R.id.rv_content);
        rootLayout = view.findViewById(R.id.root_layout);
        topbglayout = view.findViewById(R.id.top_bar);
        title = view.findViewById(R.id.title);
        back = view.findViewById(R.id.back);
        return view;
    }

    public final void loadChannels() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("appKey", Constant.appKey);
        RequestUtils.getRequest(RequestUrl.politicsChannel, requestParams, new PoliticsChannelCallback(this));
    }

    /**
     * 更新标题
     */
    public final void updateTopBar() {
        // Without a menu item, the whole root_layout view is hidden. Configured top-menu styling
        // applies only when a remote configuration is present, and halves the font size, so 32
        // becomes 16.
        if (menuItem != null) {
            rootLayout.setVisibility(View.VISIBLE);
            title.setText(menuItem.getName());
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        back.setVisibility(View.GONE);
        if (Constant.isConfiguration && Constant.config != null) {
            setTopbg(Constant.frame.getTop_bg_url(), topbglayout);
            TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();
            if (null != topMuneBean) {
                title.setTextColor(Color.parseColor(topMuneBean.getColor_text_TopMenu()));
                title.setTextSize((float) topMuneBean.getFontSize_text_TopMenu() / 2);
            }
        }

    }

    @Override
    public void initData() {
        // Each list exists before its adapter wraps it, so callbacks that fill these same list
        // objects change what the adapters show.
        channels = new ArrayList<>();
        channelAdapter = new PoliticsChannelAdapter(getHoldingActivity(), channels, this::loadChannelContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.HORIZONTAL, false);
        channelList.setLayoutManager(linearLayoutManager);
        channelList.setAdapter(channelAdapter);

        contents = new ArrayList<>();
        contentAdapter = new PoliticsContentAdapter(getHoldingActivity(), contents);
        // The column count comes from Constant.POLITICS_MULTIPLE_SHOW_COLUMN, and
        // PoliticsSpanSizeLookup decides how many columns each item spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHoldingActivity(), Constant.POLITICS_MULTIPLE_SHOW_COLUMN);
        gridLayoutManager.setSpanSizeLookup(new PoliticsSpanSizeLookup(this));
        contentList.addItemDecoration(new SpaceItemDecoration(getHoldingActivity(), 12));
        contentList.setLayoutManager(gridLayoutManager);
        contentList.setAdapter(contentAdapter);
        updateTopBar();
        // Requested last, once both adapters and the top bar are ready for the response.
        loadChannels();
    }

    /**
     * Static bridge so holders of only the fragment can trigger a content load.
     */
    public static void requestChannelContent(PoliticsFragment fragment, PoliticsChannelModel channel) {
        fragment.loadChannelContent(channel);
    }

    /**
     * 加载频道的内容
     */
    public final void loadChannelContent(PoliticsChannelModel channel) {
        // The path is built from the channel's type id, so id 5 requests politicsContent + "/5".
        // No query parameters are sent.
        RequestUtils.getRequest(RequestUrl.politicsContent + "/" + channel.getType_id(), null, new PoliticsContentCallback(this));
    }

    /**
     * Fills only the "channel" key; newMenuInstance fills only "menu".
     */
    public static PoliticsFragment newInstance(ChannelItem channelItem) {
        PoliticsFragment sf = new PoliticsFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channelItem);
        sf.setArguments(args);
        return sf;
    }

    public static PoliticsFragment newMenuInstance(MenuItemNew menuItem) {
        PoliticsFragment sf = new PoliticsFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menuItem);
        sf.setArguments(args);
        return sf;
    }
}
