/*
 * Builds a tabbed page for a menu. initData sets the title, a horizontal tab row and a pager, then
 * asks app/interaction/listInteraction for the menu's channels. A non-empty answer goes to
 * showTabs, which fills tabs and pages in step (one page per channel) and sets a new pager
 * adapter. The tab row's adapter is built with this fragment and redrawn on every page change, so
 * it can follow the pager through getViewPager.
 */
package com.veldato.bijie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.module.common.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.home.handler.InteractiveTabAdapter;

/**
 * 互动: the interaction menu's pages under a row of titles. The pages are the menu's channels from
 * the server: a politics channel shows the politics page, any other one its web page.
 */
public class InteractiveTabFragment extends BaseFragment {
    public MenuItemNew menuItem;
    public TextView title;
    public RecyclerView tabList;
    public ViewPager viewPager;
    /**
     * tabs and pages have the same length and order after showTabs, so index i of one matches
     * index i of the other.
     */
    public List<ChannelItem> tabs = new ArrayList<>();
    public List<Fragment> pages = new ArrayList<>();
    public InteractiveTabAdapter tabAdapter;

    public static InteractiveTabFragment newInstance(MenuItemNew menuItem) {
        InteractiveTabFragment fragment = new InteractiveTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        menuItem = (MenuItemNew) getArguments().getSerializable("menu");
        View view = View.inflate(getActivity(), R.layout.fragment_interactive_tab, null);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        title = view.findViewById(R.id.tv_title);
        tabList = view.findViewById(R.id.rv_tabs);
        viewPager = view.findViewById(R.id.vp_interactive);
        return view;
    }

    @Override
    public void initData() {
        title.setText(menuItem.getName());
        tabAdapter = new InteractiveTabAdapter(this);
        tabList.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        // Redraws the whole tab row on each page change so the selection follows the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.notifyDataSetChanged();
            }
        });
        RequestParams params = new RequestParams();
        params.put("menuid", menuItem.getMenuid());
        RequestUtils.getRequest(Constant.URL + "app/interaction/listInteraction", params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                // An empty body gives null without parsing. A body that parses to null and one
                // that parses to an empty list both lead to the empty state.
                List<ChannelItem> list = TextUtils.isEmpty(responseObj) ? null
                        : new Gson().fromJson(responseObj, new TypeToken<List<ChannelItem>>() {
                        }.getType());
                if (list == null || list.isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                    showTabs(list);
                }
            }

            @Override
            public void onFailure(String reasonObj) {
                // Any failure shows the offline state, and no tabs are built.
                showOffLine();
            }
        });
    }

    /**
     * Both lists are replaced rather than extended, so a second answer leaves nothing from the
     * first.
     */
    public final void showTabs(List<ChannelItem> list) {
        tabs.clear();
        tabs.addAll(list);
        pages.clear();
        for (ChannelItem item : list) {
            // A channel whose content_type is POLITICS gets a PoliticsFragment, and every other
            // channel gets a web page at its outside_url. For example, one politics channel and
            // two others give one politics page and two web pages.
            pages.add(item.getContent_type() == ChannelContentType.POLITICS ? PoliticsFragment.newInstance(item)
                    : InteractionDetailFragment.newInstance(item.getOutside_url()));
        }
        // getItem and getCount read the pages list directly, through the child fragment manager,
        // so they follow its current contents.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Notified after the pager is set so the row draws the new tabs.
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Static access to the pager for code outside the fragment.
     */
    public static ViewPager getViewPager(InteractiveTabFragment fragment) {
        return fragment.viewPager;
    }
}
