/*
 * Builds a tabbed pager of channel pages for one parent channel, picking each page by content type
 * and, for article channels, by layout template. newInstance stores the parent; initView reads it,
 * takes its children and prepares the tab strip and pager; initData runs loadFragments, which
 * fills the page list and then wires the adapter. Pages are read from fragments by position while
 * tab titles are read from children by the same position.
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
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsWaterfallFragment extends BaseFragment {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public List<ChannelItem> channelList = new ArrayList<ChannelItem>();
    public NewsWaterfallPagerAdapter adapter;

    /**
     * The parent's child channels; they serve both as the source for pages and as the tab titles.
     */
    public List<ChannelItem> children;
    /**
     * Filled by loadFragments and shared by reference with the adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public Context context;
    public ChannelItem parentChannel;

    public static NewsWaterfallFragment newInstance(ChannelItem channelItem) {
        NewsWaterfallFragment fragment = new NewsWaterfallFragment();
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
        // The key must match the one written in newInstance.
        parentChannel = (ChannelItem) getArguments().getSerializable("channel");
        children = parentChannel.getChildren();
        View view = View.inflate(getActivity(), R.layout.tablayout_news_waterfall_channel, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        // Text and indicator take the same configured color string; Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        viewPager = (ViewPager) view.findViewById(R.id.vp_container);
        // Up to five pages on each side of the current one stay alive instead of being rebuilt on
        // each swipe.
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
     * Requires initView to have set the views and children, and loadFragments to have filled
     * fragments first.
     */
    public void setupViewPager() {
        channelList = children;
        adapter  = new NewsWaterfallPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // A single channel needs no tab strip, so it is hidden; any other count leaves it visible.
        if (channelList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loops over the children and adds at most one page for each; a child whose type and template
     * match no branch gets no page, so fragments can end up shorter than children.
     */
    public void loadFragments() {

        for(int i=0; i<children.size(); i++) {
            ChannelItem item = children.get(i);
            // Article channels are split by template; every other content type is dispatched in
            // the else branch below.
            if (item.getContent_type() == ChannelContentType.ARTICLE) {
                if (ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) { //瀑布流分页模式,针对图文类别
                    NewsFragment fragment = NewsFragment.newInstance(item);
                    fragments.add(fragment);
                } else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())) { //9宫格分页模式
                    // The grid page is built from this child's own sub-channels rather than from
                    // the child itself.
                    HomeMatrixDetailFragment fragment = HomeMatrixDetailFragment.newInstance(item.getChildren());
                    fragments.add(fragment);
                } else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) {//模块分类模式
                    // The module-style page receives the parent's whole children list and the
                    // parent channel, with an empty string as the first argument and false as the
                    // last.
                    HomeModuleChannelFragment fragment = HomeModuleChannelFragment.newInstance("", children, parentChannel, false);
                    fragments.add(fragment);
                }
            }else {

                // Outside links open as a web page built from the channel name and its outside
                // URL.
                if (item.getContent_type() == ChannelContentType.OUTLINK) { //外连模式
                    OutLinkChannelFragment fragment = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                    fragments.add(fragment);
                } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {//MEDIACONVERGENCE 媒资模式

                    MediaConvergenceChannelFragment fragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                    fragments.add(fragment);

                }else if (item.getContent_type() == ChannelContentType.POLITICS) {
                    PoliticsFragment fragment = PoliticsFragment.newInstance(item);
                    fragments.add(fragment);

                }
            }

        }
        // Wired only once the loop has finished, so the adapter starts with the full page list.
        setupViewPager();
    }

    /**
     * Page count and pages come from the fragment list; titles come from the channel list at the
     * same position.
     */
    class NewsWaterfallPagerAdapter extends FragmentPagerAdapter {

        public List<ChannelItem> channelList;
        public List<Fragment> fragments;

        public NewsWaterfallPagerAdapter(FragmentManager fm, List<ChannelItem> channelList, List<Fragment> fragmentList) {
            super(fm);
            this.channelList = channelList;
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            // A null list is counted as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title by position from the channel list, so it depends on that list being
            // at least as long as the page list.
            return channelList.get(position).getChannel_name();
        }
    }

}
