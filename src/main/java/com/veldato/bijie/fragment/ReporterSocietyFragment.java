/*
 * Hosts a reporter-station screen with two tabbed pages in a ViewPager, titled by a
 * MagicIndicator, above a banner carousel, plus avatar, search and create buttons. initData
 * registers for login events, builds the pages and indicator, and requests banners. BannerCallback
 * gets this fragment and can pass the list in through setBannerList and display it through
 * showBanners. Creating a report needs a logged-in user. Otherwise pendingCreate is set and the
 * login screen opens, and the login event handler finishes the create once a user exists.
 */
package com.veldato.bijie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.CreateRevelationActivity;
import com.veldato.bijie.activity.HotRevelationSearchActivity;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.home.handler.ReporterTitleAdapter;
import app.home.handler.ReporterPageChangeListener;
import app.home.handler.BannerCallback;
import com.app.main.util.StatusBarUtil;
import app.news.main.util.ArticleNavigator;
import app.main.ui.util.ImageLoader;
import app.main.ui.widget.CircleTransform;
import app.news.common.base.utils.DensityUtils;
import app.main.common.core.util.BannerTransformer;
import app.core.common.lib.event.LoginSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记者站
 */

public class ReporterSocietyFragment extends BaseFragment {

    public ImageView avatarView;
    public ImageView searchButton;
    public ConstraintLayout createButton;
    public MagicIndicator magicIndicator;
    public com.youth.banner.Banner banner;
    public ViewPager viewPager;

    public List<Banner> bannerList;

    public List<BaseFragment> fragments;
    /**
     * Titles match the fragments list by index, so both must keep the same length and order.
     */
    public String[] titles = {"热报料", "帮新闻"};
    /**
     * Sent to the search screen as the "type" extra. It starts at 0, and the static setCurrentType
     * changes it.
     */
    public int currentType = 0;

    /**
     * Remembers a create tap made while logged out, so the create screen can open after login.
     */
    public boolean pendingCreate = false;

    public MenuItemNew menuItem;

    public static ReporterSocietyFragment newInstance(MenuItemNew menuItem) {
        ReporterSocietyFragment sf = new ReporterSocietyFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menuItem);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View initView() {
        menuItem = (MenuItemNew) getArguments().getSerializable("menu");
        StatusBarUtil.applyStatusBar(getHoldingActivity());
        View view = View.inflate(getActivity(), R.layout.fragment_reporter_society, null);

        banner = view.findViewById(R.id.banner);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.vp_reporter);
        searchButton = view.findViewById(R.id.iv_search);
        createButton = view.findViewById(R.id.create_button);
        avatarView = view.findViewById(R.id.iv_avatar);

        initListener();

        return view;
    }

    /**
     * Search passes the current tab type. Create opens CreateRevelationActivity directly for a
     * logged-in user, and otherwise goes through login first.
     */
    public final void initListener() {
        searchButton.setOnClickListener(v -> {
            Intent intent = new Intent(getHoldingActivity(), HotRevelationSearchActivity.class);
            intent.putExtra("type", currentType);
            getHoldingActivity().startActivity(intent);
        });

        createButton.setOnClickListener(v -> {
            if (Constant.user == null) {
                pendingCreate = true;
                startActivity(new Intent(getHoldingActivity(), LoginActivity.class));
            } else {
                Intent intent = new Intent(getHoldingActivity(), CreateRevelationActivity.class);
                getHoldingActivity().startActivity(intent);
            }
        });
    }

    /**
     * Sticky, so a login that happened before registration is still delivered when initData
     * registers. The flag is cleared only after the create screen opens, and only if a user is now
     * set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        loadAvatar();
        if (pendingCreate && Constant.user != null) {
            Intent intent = new Intent(getHoldingActivity(), CreateRevelationActivity.class);
            getHoldingActivity().startActivity(intent);
            pendingCreate = false;
        }
    }

    /**
     * 加载banner
     */
    public final void loadBanners() {
        RequestUtils.getRequest(RequestUrl.listRotationChart, null, new BannerCallback(this));
    }

    /**
     * 显示banner
     */
    public final void showBanners() {
        // Nothing is shown for a null or empty list. Each thumbnail is requested at 22*40 by
        // 11*40, that is 880 by 440, a 2:1 ratio.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }

        List images = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (Banner banner : bannerList) {
            images.add(ImageLoader.loadThumbnail(getHoldingActivity(), banner.getChart_head_url(), 22 * 40, 11 * 40));
            titles.add(banner.getChart_name());
        }

        banner.setBannerStyle(5);
        banner.setPageTransformer(true, new BannerTransformer());
        banner.setImages(images);
        banner.setDelayTime(3000);

        banner.isAutoPlay(true);
        banner.setBannerTitles(titles);
        banner.setIndicatorGravity(7);
        // The local banner shadows the field. Jump type 1 opens an article from its content type
        // and id. Type 2 wraps the banner's image, name and special id in a SpecialTopic and opens
        // the topic screen. Any other type does nothing.
        banner.setOnBannerListener(position -> {

            Banner banner = bannerList.get(position);

            if (1 == banner.getJump_type()) {

                ArticleNavigator.openArticle(getHoldingActivity(), String.valueOf(banner.getContent_type()), banner.getArticleid());

            } else if (2 == banner.getJump_type()) {

                //跳转到专题列表
                SpecialTopic topic = new SpecialTopic();
                topic.setSpecial_head_url(banner.getChart_head_url());
                topic.setSpecial_name(banner.getChart_name());
                topic.setSpecialid(banner.getSpecialid());
                Intent intent = new Intent(getHoldingActivity(), SpecialTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.topickey, topic);
                intent.putExtras(bundle);
                getHoldingActivity().startActivity(intent);
            }
        });
        banner.start();
    }

    public final void loadAvatar() {
        // Does nothing when logged out. The avatar is drawn as a circle, with a default image on
        // load error.
        if (Constant.user != null) {
            RequestBuilder greq = Glide.with(getHoldingActivity())
                    .load(Constant.user.getHead_url());

            greq.transform(new CircleTransform(getHoldingActivity()));
            greq.error(R.mipmap.ic_avatar_default);
            greq.into(avatarView);
        }
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setAdapter(new ReporterTitleAdapter(this));
        commonNavigator.setAdjustMode(true);
        // 80 dp of padding on each side, converted to pixels for this screen's density, narrows
        // the adjusted title area.
        commonNavigator.setLeftPadding(DensityUtils.dip2px(getHoldingActivity(), 80));
        commonNavigator.setRightPadding(DensityUtils.dip2px(getHoldingActivity(), 80));
        magicIndicator.setNavigator(commonNavigator);
        // Binding needs the pager adapter, which initViewPager sets before this runs.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {
        // The list is created before initViewPager fills it. The pager is set before initIndicator
        // binds to it.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        loadAvatar();
        initViewPager();
        initIndicator();
        loadBanners();
    }

    public final void initViewPager() {
        fragments.add(HotRevelationFragment.getInstance());
        fragments.add(SocietyNewsFragment.getInstance());
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(titlePagerAdapter);
        viewPager.addOnPageChangeListener(new ReporterPageChangeListener(this));
    }

    class TitlePagerAdapter extends FragmentPagerAdapter {

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Zero pages while fragments is still null.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Compares against the fragment's own view, since each page object is a Fragment.
            return ((Fragment) object).getView() == view;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as fragments.
            return titles[position];
        }
    }

    public static ViewPager getViewPager(ReporterSocietyFragment fragment) {
        return fragment.viewPager;
    }

    public static String[] getTitles(ReporterSocietyFragment fragment) {
        return fragment.titles;
    }

    public static List getFragments(ReporterSocietyFragment fragment) {
        return fragment.fragments;
    }

    public static void showBanners(ReporterSocietyFragment fragment) {
        fragment.showBanners();
    }

    public static int setCurrentType(ReporterSocietyFragment fragment, int i) {
        return fragment.currentType = i;
    }

    /**
     * Stores the list and returns it; callers then need showBanners to display it.
     */
    public static List setBannerList(ReporterSocietyFragment fragment, List list) {
        return fragment.bannerList = list;
    }
}
