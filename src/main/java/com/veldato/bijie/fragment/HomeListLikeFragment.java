/*
 * Shows one menu's channels as sliding tabs over a ViewPager, with one child page per channel
 * picked by its content type and template. initData shows the answer cached under the menu id, if
 * any, then requests the user's channel list, and the listener passed with the request takes the
 * reply. showMenu parses that reply into serverChannels and hands it, with the guest's local
 * picks, to ChannelListCallback. refreshChannels and showChannels append extra channels, and
 * setupPages rebuilds the adapter. Log-in, log-out and channel-edit events cause a new request or
 * a rebuild, and currentPosition decides which tab reopens.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelTemplate;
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
import app.core.common.lib.event.LogoutEvent;
import app.home.handler.ChannelListCallback;
import app.home.handler.HomeListChannelTypeToken;
import app.home.handler.HomeListLikeDataListener;
import app.home.handler.HomeListLikeScrollListener;
import app.ui.select.listener.PositionSelectListener;
import common.event.ChannelRefreshEvent;
import common.util.SpUtils;

/**
 * A list-like news menu: one tab per channel of the user (also kept in Constant.listLikeChannels),
 * each the page of the channel's type and template. Without a log-in the channels picked in
 * ChannelActivity (stored under channelKey()) are added; log-in and log-out reload the channels.
 */
public class HomeListLikeFragment extends BaseFragment {
    /** Why the channels are loaded: at start, after a log-out, after a log-in. */
    public enum RefreshType { NORMAL, EXIT, LOGIN }

    /**
     * Read from the arguments in initView; its id is the cache key, the base of channelKey() and
     * the key into Constant.listLikeChannels.
     */
    public MenuItemNew menu;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The list now on screen; setupPages replaces it with a fresh copy each time.
     */
    public List<ChannelItem> channels = new ArrayList<>();
    /** The channels of the server's (or cached) list. */
    public ArrayList<ChannelItem> serverChannels = new ArrayList<>();
    /**
     * The tab that setupPages reselects; onPositionChanged stores it, showChannels resets it to 0,
     * and setupPages clamps it to the last tab.
     */
    public int currentPosition;

    /**
     * initView reads the menu back from the "menu" argument, so a fragment built without this
     * argument fails there.
     */
    public static HomeListLikeFragment newInstance(MenuItemNew menu) {
        HomeListLikeFragment fragment = new HomeListLikeFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        menu = (MenuItemNew) getArguments().getSerializable("menu");
        // initView can run again for a new view, and registering the same subscriber twice makes
        // EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.fragment_home_list_like, null);
        ((TextView) view.findViewById(R.id.list_like_title)).setText(menu.getName());
        tabLayout = view.findViewById(R.id.tab_layout);
        // Color.parseColor throws on a null or malformed string, so Constant.frame must hold a
        // valid select color before the view is built.
        int selectColor = Color.parseColor(Constant.frame.getChannel_select_color());
        tabLayout.setTextSelectColor(selectColor);
        tabLayout.setIndicatorColor(selectColor);
        viewPager = view.findViewById(R.id.vp_container);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        PositionSelectListener selectListener = new HomeListLikeScrollListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectListener.onPositionSelected(position);
            }
        });
        // The editor gets the menu id and channelKey(), the key localPicks() reads a guest's picks
        // from.
        view.findViewById(R.id.list_like_add).setOnClickListener(v -> {
            Intent intent = new Intent(getHoldingActivity(), ChannelActivity.class);
            intent.putExtra("menuid", menu.getMenuid());
            intent.putExtra("menuidstr", channelKey());
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void initData() {
        // The cache is shown only when non-empty, so a first launch waits for the network; the
        // request below always follows and refreshes the cache.
        if (!TextUtils.isEmpty(SpUtils.getString(getHoldingActivity(), menu.getMenuid(), null))) loadCachedMenu();
        requestMenu(RefreshType.NORMAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /** Key of the channels picked without a log-in. */
    public String channelKey() {
        // For a menu id "12" this gives "channels_12", apart from the cached answer, which is
        // stored under the bare menu id.
        return "channels_" + menu.getMenuid();
    }

    public void requestMenu(RefreshType type) {
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        // The reason travels with the listener so the answer can be handled per cause.
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeListLikeDataListener(this, type, menu));
    }

    public void loadCachedMenu() {
        // A cached answer is always shown as a NORMAL load.
        showMenu(this, SpUtils.getString(getHoldingActivity(), menu.getMenuid(), null), RefreshType.NORMAL);
    }

    public static ArrayList<ChannelItem> parseChannels(String json) {
        ChannelCombine combine = new Gson().fromJson(json, ChannelCombine.class);
        // Gson yields null for empty input, and a reply may lack "channel"; both give an empty
        // list. Otherwise the result is a fresh copy of the parsed list.
        return combine == null || combine.getChannel() == null ? new ArrayList<>() : new ArrayList<>(combine.getChannel());
    }

    /** The channels picked without a log-in; none for a logged-in user. */
    public ArrayList<ChannelItem> localPicks() {
        String saved = SpUtils.getString(getHoldingActivity(), channelKey(), null);
        // A stored user token means logged in, and then no local picks are merged.
        if (!TextUtils.isEmpty(Constant.usertoken) || TextUtils.isEmpty(saved)) return new ArrayList<>();
        return new Gson().fromJson(saved, new HomeListChannelTypeToken(this).getType());
    }

    /** Shows the server's channels and the local picks they lack (ChannelListCallback drops the others). */
    public static void showMenu(HomeListLikeFragment f, String json, RefreshType type) {
        // serverChannels is set before the callback runs, so anything it shows through
        // refreshChannels uses this answer.
        f.serverChannels = parseChannels(json);
        new ChannelListCallback(f, f.localPicks(), type, f.menu.getName()).onSuccess(new Gson().toJson(f.serverChannels));
    }

    public static void handleMenuResponse(HomeListLikeFragment f, String json, RefreshType type) {
        // Stored first so a later loadCachedMenu shows this newest answer.
        SpUtils.putString(f.getHoldingActivity(), f.menu.getMenuid(), json);
        showMenu(f, json, type);
    }

    public static void handleLoginResponse(HomeListLikeFragment f, String json) {
        SpUtils.putString(f.getHoldingActivity(), f.menu.getMenuid(), json);
        // After log-in the guest picks are deleted so they are never merged again, and only the
        // server channels are shown, without extra tabs.
        SpUtils.remove(f.getHoldingActivity(), f.channelKey());
        f.serverChannels = parseChannels(json);
        refreshChannels(f, f.menu.getName(), new ArrayList());
    }

    /** Shows the server's channels followed by extra, from the first tab. */
    public void showChannels(String menuTitle, ArrayList extra) {
        // A fresh list always opens on the first tab.
        currentPosition = 0;
        refreshChannels(this, menuTitle, extra);
    }

    /** Shows the server's channels followed by extra, staying on the open tab. */
    public static void refreshChannels(HomeListLikeFragment f, String menuTitle, ArrayList extra) {
        // The copy keeps extra out of serverChannels, so repeated refreshes don't stack the same
        // extras.
        List<ChannelItem> list = new ArrayList<>(f.serverChannels);
        list.addAll(extra);
        f.setupPages(list);
    }

    @SuppressWarnings("unchecked")
    public void setupPages(List<ChannelItem> channelList) {
        channels = new ArrayList<>(channelList);
        // The shared list is refilled in place, so anyone holding it sees the new channels; a menu
        // with no entry in the map shares nothing.
        List<ChannelItem> shared = Constant.listLikeChannels.get(menu.getMenuid());
        if (shared != null) {
            shared.clear();
            shared.addAll(channels);
        }
        List<Fragment> pages = new ArrayList<>();
        for (ChannelItem channel : channels) pages.add(pageFor(channel));
        // A new adapter and new pages on each rebuild.
        viewPager.setAdapter(new ChannelPagerAdapter(getChildFragmentManager(), channels, pages));
        tabLayout.setViewPager(viewPager);
        // With no channels the empty state shows and currentPosition is left as it was.
        if (channels.isEmpty()) {
            showEmpty();
            return;
        }
        showContent();
        // Example: currentPosition 5 with 3 channels opens tab 2.
        viewPager.setCurrentItem(Math.min(currentPosition, channels.size() - 1));
    }

    /**
     * Content type wins first: OUTLINK, MEDIACONVERGENCE and POLITICS each get their own page.
     * Then a channel with children is chosen by template: a JIUGONGE channel becomes a grid of its
     * children, and an unknown template becomes NewsWaterfallFragment. A channel without children
     * becomes NewsFragment.
     */
    public static Fragment pageFor(ChannelItem channel) {
        if (channel.getContent_type() == ChannelContentType.OUTLINK) {
            return OutLinkChannelFragment.getInstance(channel.getChannel_name(), channel.getOutside_url());
        } else if (channel.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
            return MediaConvergenceChannelFragment.Companion.newInstance(channel);
        } else if (channel.getContent_type() == ChannelContentType.POLITICS) {
            return PoliticsFragment.newInstance(channel);
        }
        // Null and empty children both fall through to NewsFragment.
        if (channel.getChildren() != null && channel.getChildren().size() > 0) {
            if (ChannelTemplate.WATERFALL.equals(channel.getTemplateid_channel())) {
                return NewsWaterfallChannelFragment.newInstance(channel);
            } else if (ChannelTemplate.JIUGONGE.equals(channel.getTemplateid_channel())) {
                return HomeMatrixDetailFragment.newInstance(channel.getChildren());
            } else if (ChannelTemplate.MODULELIKE.equals(channel.getTemplateid_channel())) {
                return HomeModuleChannelFragment.newInstance("", channel.getChildren(), channel, false);
            }
            return NewsWaterfallFragment.newInstance(channel);
        }
        return NewsFragment.newInstance(channel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent event) {
        // Reloads with the LOGIN reason, which the listener can route to handleLoginResponse.
        requestMenu(RefreshType.LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // Reloads with the EXIT reason so a logged-out list is shown.
        requestMenu(RefreshType.EXIT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelsEdited(ChannelRefreshEvent event) {
        // Events for other menus are ignored; for this one the pages are rebuilt from the shared
        // list without a request.
        if (menu.getMenuid().equals(event.menuid)) {
            setupPages(new ArrayList<>(Constant.listLikeChannels.get(menu.getMenuid())));
        }
    }

    /**
     * Keeps the open tab for the next rebuild.
     */
    public static void onPositionChanged(HomeListLikeFragment f, int position) { f.currentPosition = position; }
    public static Context getFragmentContext(HomeListLikeFragment f) { return f.getHoldingActivity(); }
    public static Context getHoldingContext(HomeListLikeFragment f) { return f.getHoldingActivity(); }
    public static MenuItemNew getMenu(HomeListLikeFragment f) { return f.menu; }

    /**
     * getItem returns the prebuilt pages; channels and pages are in the same order and of the same
     * size.
     */
    static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public final List<ChannelItem> channels;
        public final List<Fragment> pages;

        ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channels, List<Fragment> pages) {
            super(fm);
            this.channels = channels;
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE treats every old page as removed on a data change, so pages are
            // recreated rather than reused.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the channel at the same index as the page.
            return channels.get(position).getChannel_name();
        }
    }
}
