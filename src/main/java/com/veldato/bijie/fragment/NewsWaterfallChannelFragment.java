/*
 * Shows the child channels of one parent channel as swipeable pages under a sliding tab strip.
 * newInstance stores the parent in the arguments; initView reads it back, takes its children and
 * prepares the tab strip and pager. initData then calls loadFragments, which builds one page per
 * child and hands both lists to the inner adapter. Page i and tab title i come from the same index
 * of two parallel lists, so fragments and children must keep the same length and order.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsWaterfallChannelFragment extends BaseFragment {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Replaced by the children list in setupViewPager, so this empty list is only what it holds
     * before then.
     */
    public List<ChannelItem> channelList = new ArrayList<ChannelItem>();
    public NewsWaterfallChannelPagerAdapter adapter;

    public List<ChannelItem> children;
    /**
     * Pages in the same order as children; the adapter keeps this same list, so getCount reflects
     * any later additions.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public Context context;
    public ChannelItem parentChannel;

    public static NewsWaterfallChannelFragment newInstance(ChannelItem channelItem) {
        NewsWaterfallChannelFragment fragment = new NewsWaterfallChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        loadFragments();
    }

    @Override
    public View initView() {
        // The key must match the one written in newInstance, and arguments must have come from
        // there.
        parentChannel = (ChannelItem) getArguments().getSerializable("channel");
        children = parentChannel.getChildren();
        View view = View.inflate(getActivity(), R.layout.tablayout_news_waterfall_channel, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        // Selected tab text and indicator share one color string from the global configuration;
        // Color.parseColor throws IllegalArgumentException if it is not a valid color.
        tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        viewPager = (ViewPager) view.findViewById(R.id.vp_container);
        // Keeps up to five pages on each side of the current one alive, so moving among a few
        // channels does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        context = getHoldingActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs viewPager, tabLayout and children from initView and a filled fragments list, which is
     * why loadFragments calls it last.
     */
    public void setupViewPager() {
        channelList = children;
        // The child fragment manager nests the pages under this fragment rather than the activity.
        adapter  = new NewsWaterfallChannelPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // One child gives nothing to switch between, so the strip is hidden; with zero children it
        // stays visible but empty.
        if (channelList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the empty or content state first, then adds exactly one page per child, which
     * keeps fragments aligned with children index for index.
     */
    public void loadFragments() {

        if (children.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }

        for(int i=0; i<children.size(); i++) {
            ChannelItem item = children.get(i);

            // The content type picks the page: OUTLINK gets a web page from the channel name and
            // outside URL, MEDIACONVERGENCE and POLITICS get their own pages, and any other value,
            // unknown ones included, falls back to NewsFragment.
            int contentType = item.getContent_type();

            // 先判断是否是外链类型
            if(contentType == ChannelContentType.OUTLINK) {
                OutLinkChannelFragment fragment = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                fragments.add(fragment);
            } else if(contentType == ChannelContentType.MEDIACONVERGENCE) {

                MediaConvergenceChannelFragment fragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                fragments.add(fragment);

            } else if (contentType == ChannelContentType.POLITICS) {
                PoliticsFragment fragment = PoliticsFragment.newInstance(item);
                fragments.add(fragment);
            }
            else{
                NewsFragment fragment = NewsFragment.newInstance(item);
                fragments.add(fragment);
            }

        }
        setupViewPager();
    }

    /**
     * Page count comes from the fragment list and titles from the channel list at the same
     * position.
     */
    class NewsWaterfallChannelPagerAdapter extends FragmentPagerAdapter {

        public List<ChannelItem> channelList;
        public List<Fragment> fragments;

        public NewsWaterfallChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channelList, List<Fragment> fragmentList) {
            super(fm);
            this.channelList = channelList;
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            // Reports zero pages when built without a fragment list.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Needs at least as many channels as pages; loadFragments adds one page per child, so
            // the indexes match.
            return channelList.get(position).getChannel_name();
        }
    }

}
