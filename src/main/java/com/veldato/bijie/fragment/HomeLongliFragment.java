package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.core.common.lib.event.LoginSuccessEvent;
import app.home.handler.HomeLongliChannelCallback;
import app.home.handler.HomeLongliChannelListType;
import app.home.handler.HomeLongliMenuCallback;
import app.home.handler.HomeLongliPageListener;
import common.event.ChannelRefreshEvent;
import common.util.SpUtils;

/**
 * Longli home: the menu's channels as tabs over their pages, and a button that opens
 * LongliChannelActivity. The channels are the server's list for this user and menu, kept in
 * Constant.longliChannels; a guest's channels added in the editor live on the device under
 * menuidstr and follow the server's.
 */
public class HomeLongliFragment extends BaseFragment {

    /** Why the channels load: first show, back from the editor, or after log-in. */
    public enum RefreshType {
        NORMAL, EXIT, LOGIN
    }

    public MenuItemNew menu;
    public String menuidstr;
    public TextView title;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();

    public static HomeLongliFragment newInstance(MenuItemNew menu) {
        HomeLongliFragment fragment = new HomeLongliFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = (MenuItemNew) getArguments().getSerializable("menu");
        menuidstr = menu.getMenuid() + "_longli";
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home_longli, null);
        title = view.findViewById(R.id.title);
        title.setText(menu.getName());
        tabLayout = view.findViewById(R.id.tl_longli);
        viewPager = view.findViewById(R.id.vp_longli);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        tabLayout.setOnTabSelectListener(new HomeLongliPageListener(this));
        view.findViewById(R.id.iv_add_channel).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), LongliChannelActivity.class);
            intent.putExtra("menuid", menu.getMenuid());
            intent.putExtra("menuidstr", menuidstr);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void initData() {
        loadMenu(RefreshType.NORMAL);
    }

    /** Requests this user's channel list of the menu. */
    public void loadMenu(RefreshType mode) {
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeLongliMenuCallback(this, mode, menu));
    }

    /** The editor for this menu closed: its changes are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelRefresh(ChannelRefreshEvent event) {
        if (menu.getMenuid().equals(event.menuid)) {
            loadMenu(RefreshType.EXIT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent event) {
        loadMenu(RefreshType.LOGIN);
    }

    /**
     * Keeps the server's answer (for offline use and as the editor's list), then shows it with the
     * guest's own channels that the server list lacks.
     */
    public static void handleMenuResult(HomeLongliFragment fragment, String json, RefreshType mode) {
        List<ChannelItem> server = fragment.keepMenu(json);
        // A page closed before the answer came only keeps it.
        if (!fragment.isAdded()) return;
        new HomeLongliChannelCallback(fragment, fragment.savedChannels(), mode, fragment.menu.getName())
                .onSuccess(new Gson().toJson(server));
    }

    /** After log-in only the user's server list counts. */
    public static void handleLoginMenuResult(HomeLongliFragment fragment, String json) {
        fragment.keepMenu(json);
        if (fragment.isAdded()) refreshChannels(fragment, fragment.menu.getName(), new ArrayList());
    }

    public List<ChannelItem> keepMenu(String json) {
        SpUtils.putString(getHoldingActivity(), menu.getMenuid(), json);
        ChannelCombine combine = new Gson().fromJson(json, ChannelCombine.class);
        List<ChannelItem> server = combine == null || combine.getChannel() == null ? new ArrayList<>() : combine.getChannel();
        Constant.longliChannels.put(menu.getMenuid(), new ArrayList<>(server));
        return server;
    }

    /** The channels a guest added on this device; none for a logged-in user. */
    public ArrayList<ChannelItem> savedChannels() {
        String saved = SpUtils.getString(getHoldingActivity(), menuidstr);
        if (!TextUtils.isEmpty(Constant.usertoken) || TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(saved, new HomeLongliChannelListType(this).getType());
    }

    /** The request failed: the stored answer is shown instead. */
    public void showCachedMenu() {
        handleMenuResult(this, SpUtils.getString(getHoldingActivity(), menu.getMenuid()), RefreshType.NORMAL);
    }

    /** Shows the kept server channels followed by extra, one tab and page each. */
    public void showChannels(String menuTitle, ArrayList extra) {
        List<ChannelItem> channels = Constant.longliChannels.get(menu.getMenuid());
        channels.addAll(extra);
        title.setText(menuTitle);
        fragments = new ArrayList<>();
        for (ChannelItem channel : channels) {
            if (channel.getContent_type() == ChannelContentType.OUTLINK) {
                fragments.add(OutLinkChannelFragment.getInstance(channel.getChannel_name(), channel.getOutside_url()));
            } else {
                fragments.add(NewsFragment.newInstance(channel));
            }
        }
        viewPager.setAdapter(new LongliPagerAdapter(getChildFragmentManager(), new ArrayList<>(channels), fragments));
        tabLayout.setViewPager(viewPager);
        if (channels.isEmpty()) {
            showEmpty(R.string.no_channel, R.mipmap.ic_empty_channel);
        } else {
            showContent();
        }
    }

    /** Shows the channels again and stays on the tab that was open, as far as it still exists. */
    public static void refreshChannels(HomeLongliFragment fragment, String menuTitle, ArrayList extra) {
        int current = fragment.viewPager.getCurrentItem();
        fragment.showChannels(menuTitle, extra);
        if (current < fragment.fragments.size()) {
            fragment.viewPager.setCurrentItem(current);
        }
    }

    public static void onTabSelected(HomeLongliFragment fragment, int index) {
        fragment.viewPager.setCurrentItem(index);
    }

    public static Context getFragmentContext(HomeLongliFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static Context getActivityContext(HomeLongliFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static MenuItemNew getMenu(HomeLongliFragment fragment) {
        return fragment.menu;
    }

    /** One page per channel; pages are rebuilt when the channels change. */
    public static class LongliPagerAdapter extends FragmentStatePagerAdapter {
        public List<ChannelItem> channels;
        public List<Fragment> fragments;

        public LongliPagerAdapter(FragmentManager fm, List<ChannelItem> channels, List<Fragment> fragments) {
            super(fm);
            this.channels = channels;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getChannel_name();
        }
    }
}
