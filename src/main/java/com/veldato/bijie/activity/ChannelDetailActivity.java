/*
 * Shows one channel as a set of swipeable pages with a tab strip and a header title. The channel
 * arrives as the serializable "channel" extra in initView. initData then picks which channels
 * title the pages and whether the tabs show, and setupFragments builds the page fragments from the
 * channel's parent id, content type and template. Both lists go into ChannelPagerAdapter, which
 * pairs fragments and titles by position. A LoginSuccessEvent from EventBus makes the activity
 * recreate itself, so the pages are built again.
 */
package com.veldato.bijie.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.fragment.HomeMatrixDetailFragment;
import com.veldato.bijie.fragment.HomeModuleChannelFragment;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.veldato.bijie.fragment.NewsFragment;
import com.veldato.bijie.fragment.OutLinkChannelFragment;
import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.common.lib.event.LoginSuccessEvent;

/**
 * 频道详情页
 */
public class ChannelDetailActivity extends BaseActivity {
    public ViewPager viewPager;
    public ChannelItem channelItem;//当前传进来的频道
    public List<ChannelItem> channelItems = new ArrayList<>();//当前传进来的频道拥有的下级频道
    public List<Fragment> fragments = new ArrayList<Fragment>();//fragments列表
    /**
     * Rebuilt on every setupFragments call. It holds the activity's own channelItems and fragments
     * lists rather than copies, so clearing either list changes what the adapter sees.
     */
    public ChannelPagerAdapter adapter;
    public TextView title;
    public SlidingTabLayout tabLayout;


    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) $(R.id.tl_3);
        title = (TextView) $(R.id.title);
        viewPager = (ViewPager) $(R.id.viewPager);
        // The selected-text and indicator colours come from the remote configuration only when
        // that configuration has been loaded; otherwise these two calls are skipped.
        if (Constant.isConfiguration && Constant.config != null) {
            tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        }
        // Keeps up to three pages on each side of the current one alive, so swiping back among a
        // few child channels does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        // initData reads this channel's children with no null check, so the "channel" extra must
        // be present.
        channelItem = (ChannelItem) getIntent().getSerializableExtra("channel");
    }

    @Override
    public void initData() {
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.layout_title));
        }
        channelItems.clear();
        // channelItems supplies the page titles. With no children the channel itself is the only
        // title, and with exactly one child that child is the only title; both cases hide the
        // tabs. With two or more children every child becomes a title, but the tabs show only for
        // the waterfall template. For example, a waterfall channel with children A, B and C gets
        // the three tabs A, B and C.
        if (channelItem.getChildren() == null || channelItem.getChildren().size() == 0) {
            tabLayout.setVisibility(View.GONE);
            channelItems.add(channelItem);
        } else if (channelItem.getChildren() != null && channelItem.getChildren().size() == 1) {
            tabLayout.setVisibility(View.GONE);
            channelItems.add(channelItem.getChildren().get(0));
        } else {
            channelItems.addAll(channelItem.getChildren());
            if (ChannelTemplate.WATERFALL.equals(channelItem.getTemplateid_channel())) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }
        setupFragments(channelItem);
    }

    /**
     * Builds the page fragments for the given channel and installs a fresh adapter. A channel with
     * a non-empty parent id gets at most one fragment, chosen by content type, and is titled with
     * its own name. A top-level channel also branches on content type, and only the article case
     * can give several pages. A content type outside the listed ones adds nothing, which leaves
     * the pager with zero pages.
     */
    public void setupFragments(ChannelItem channelItem){

        // Cleared first because this field list is reused each time the method runs.
        fragments.clear();
        if (!TextUtils.isEmpty(channelItem.getParent_channelid())) {
            if (channelItem.getContent_type() == ChannelContentType.ARTICLE) {
                NewsFragment newsFragment = NewsFragment.newInstance(channelItem);
                fragments.add(newsFragment);
            } else if (channelItem.getContent_type() == ChannelContentType.OUTLINK) {
                OutLinkChannelFragment fragment = OutLinkChannelFragment.getInstance(channelItem.getChannel_name(), channelItem.getOutside_url());
                fragments.add(fragment);
            } else if (channelItem.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                MediaConvergenceChannelFragment mediaFragment = MediaConvergenceChannelFragment.Companion.newInstance(channelItem);
                fragments.add(mediaFragment);
            } else if (channelItem.getContent_type() == ChannelContentType.POLITICS) {
                PoliticsFragment fragment = PoliticsFragment.newInstance(channelItem);
                fragments.add(fragment);
            }
            title.setText(channelItem.getChannel_name());
        } else {
            if (channelItem.getContent_type() == ChannelContentType.OUTLINK) {
                OutLinkChannelFragment fragment = OutLinkChannelFragment.getInstance(channelItem.getChannel_name(), channelItem.getOutside_url());
                fragments.add(fragment);
                title.setText(channelItem.getChannel_name());
            } else if (channelItem.getContent_type() == ChannelContentType.ARTICLE) {
                // A waterfall article channel gets one page per child. Article children open as
                // news lists and any other child type opens as an external-link page. Three
                // children give three fragments, which match the three titles that initData put in
                // channelItems.
                if (channelItem.getChildren() != null && channelItem.getChildren().size() > 0 && ChannelTemplate.WATERFALL.equals(channelItem.getTemplateid_channel())) {
                    for (ChannelItem child : channelItem.getChildren()) {
                        if (child.getContent_type() == ChannelContentType.ARTICLE) {
                            NewsFragment newsFragment = NewsFragment.newInstance(child);
                            fragments.add(newsFragment);
                        } else {
                            OutLinkChannelFragment fragment = OutLinkChannelFragment.getInstance(child.getChannel_name(), child.getOutside_url());
                            fragments.add(fragment);
                        }
                    }
                }

                // The nine-grid and module templates each put all the children into one fragment,
                // so these channels have a single page even with many children. The tabs stay
                // hidden for them because they are not waterfall.
                if (ChannelTemplate.JIUGONGE.equals(channelItem.getTemplateid_channel())) {
                    HomeMatrixDetailFragment fragment = HomeMatrixDetailFragment.newInstance(channelItem.getChildren());
                    fragments.add(fragment);
                } else if (ChannelTemplate.MODULELIKE.equals(channelItem.getTemplateid_channel())) {
                    HomeModuleChannelFragment fragment = HomeModuleChannelFragment.newInstance("", channelItem.getChildren(), channelItem, false);
                    fragments.add(fragment);
                }
                // A lone child lends its name to the header, matching the single page title that
                // initData chose.
                if (channelItem.getChildren() != null && channelItem.getChildren().size() == 1) {
                    title.setText(channelItem.getChildren().get(0).getChannel_name());
                }else {
                    title.setText(channelItem.getChannel_name());
                }
            } else if (channelItem.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                MediaConvergenceChannelFragment mediaFragment = MediaConvergenceChannelFragment.Companion.newInstance(channelItem);
                fragments.add(mediaFragment);
                title.setText(channelItem.getChannel_name());
            } else if (channelItem.getContent_type() == ChannelContentType.POLITICS) {
                PoliticsFragment fragment = PoliticsFragment.newInstance(channelItem);
                fragments.add(fragment);
                title.setText(channelItem.getChannel_name());
            }
        }
        // getCount follows fragments while getPageTitle indexes channelItems, so each page is
        // titled by the channel at the same position. setViewPager runs after setAdapter so that
        // the tab strip builds its tabs from the new adapter's pages.
        adapter = new ChannelPagerAdapter(getSupportFragmentManager(), channelItems, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_channel_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops login events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * After log-in the pages load again as the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent event) {
        recreate();
    }

    class ChannelPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;//每个Fragment对应一个Page
        public List<ChannelItem> channelItems;//每页对应的频道

        /**
         * Takes the two parallel lists from the activity as they are; a title exists for a page
         * only if channelItems has an entry at that page's index.
         */
        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> tags, List<Fragment> fragments) {
            super(fm);
            this.channelItems = tags;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {//获取当前窗体
            return fragments.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            //设置显示标题
            return channelItems.get(position).getChannel_name();
        }

        /**
         * A null fragments list gives zero pages instead of failing.
         */
        @Override
        public int getCount() {
            //获取当前窗体数
            return fragments == null ? 0 : fragments.size();
        }
    }

}
