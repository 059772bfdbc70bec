/*
 * Builds the app's main screen, which has a row of up to five bottom tabs above a paging view.
 * When data is set up, it reads the remote configuration held in Constant and keeps the enabled
 * menu items. For each item of a recognised kind it appends one page fragment and fills the next
 * tab slot. It records two position maps, and tab clicks use them to switch pages and to swap
 * icons and text colours between their selected and normal states. Without configuration it shows
 * only the mine page, under the fifth tab. On resume it asks for camera and storage permissions,
 * then runs a single version and privacy check per instance; it also shows toasts for like and
 * collect events and closes on a quick second back press.
 */
package com.veldato.bijie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.bijie.fragment.HomeLongliFragment;
import com.veldato.bijie.fragment.HomeMatrixFragment;
import com.veldato.bijie.fragment.HomeXiuwenFragment;
import com.veldato.bijie.fragment.InteractiveTabFragment;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.bijie.fragment.MineFragment;
import com.veldato.bijie.fragment.OutLinkFragment;
import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.bijie.fragment.ReporterSocietyFragment;
import com.veldato.bijie.fragment.VideoandLiveFragment;
import com.veldato.bijie.utils.VersionUpdater;
import com.veldato.bijie.widget.PrivatecyPolicyDialog;
import com.veldato.module.common.Model.BottomMenuType;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.MenuTemplate;
import com.veldato.module.common.Model.MenuType;
import com.veldato.module.common.Model.ShowQuikLoginDialogEvent;
import com.veldato.module.common.activity.LoginBaseActivity;
import com.veldato.module.common.event.ActionEvent;
import common.event.NetworkErrorEvent;
import common.util.SpUtils;
import com.veldato.module.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends LoginBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Pages in pager order. The adapter holds this same list, so a page's position here is its
     * page index. initData replaces it with an empty list before any page is added.
     */
    public List<Fragment> fragments;
    /**
     * Enabled items from the configuration, in configuration order. Only the configured path fills
     * it.
     */
    public List<MenuItemNew> menuItems;
    public RelativeLayout firstlayout, secondlayout, thirdlayout, fourthlayout, fifthLayout;
    public ImageView firstTabIcon, secondTabIcon, thirdTabIcon, thirdTabLongliIcon, fourthTabIcon, fifthTabIcon;
    public TextView firstTabText, secondTabText, thirdTabText, fourthTabText, fifthTabText;
    public CustomViewPager viewpager;
    public MainPagerAdapter adapter;
    /**
     * Set at the start of checkVersion, so onResume and onPermissionsGranted together run the
     * check at most once per activity instance.
     */
    public boolean versionChecked = false;
    // tab key ("first".."fifth") -> page index in the view pager
    public Map<String, Integer> tabPageIndex = new HashMap<>();
    /**
     * Maps a tab position to its menu item. Positions 0 to 4 match the five tab views, and a
     * missing key means no menu item fills that tab. It stays empty in the mine-only setup.
     */
    @SuppressLint("UseSparseArrays") public Map<Integer, MenuItemNew> menuItemsByIndex = new HashMap<>();
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press always prompts.
     */
    public long lastBackPressTime = 0;
    public ImageView bottomMenuStyleView;

    @Override public void onResume() {
        super.onResume();

        // Both permissions must be held before the version check runs. If either is missing,
        // request code 100 asks for both, and the answer comes back through
        // onRequestPermissionsResult.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (!versionChecked) {
                checkVersion();
            }
        } else {
            EasyPermissions.requestPermissions(this, "正常使用App需要的权限", 100, perms);
        }
    }

    public final void checkVersion() {
        // The flag is set before any work, so a later resume or grant callback does not start the
        // check again.
        versionChecked = true;
        if (Constant.serviceVersion != null) {
            // The APK file name is the app name, followed by the server's version name and ".apk".
            VersionUpdater.update(this, getString(R.string.app_name) + Constant.serviceVersion.getVersion_name() + ".apk", Constant.serviceVersion);
        } else {
            // The privacy dialog is reached only when there is no server version, and only while
            // the stored Constant.policy flag is false; it reads as false when the flag is absent.
            if (!SpUtils.getBoolean(this, Constant.policy, false)) {
                PrivatecyPolicyDialog policyDialog = new PrivatecyPolicyDialog(this, R.style.nomalDialog);
                policyDialog.show();
            }
        }
    }

    public void setupViewPager() {
        // Tabs are built only when the flag is on and the config object exists. Otherwise the
        // mine-only fallback runs, which never reads Constant.config.
        if (Constant.isConfiguration && Constant.config != null) {
            buildTabsAndFragments();
            // setupFirstTab must come after the build, because it reads the menu item at position
            // 0.
            setupFirstTab();
            if (BottomMenuType.LONGLI.equals(Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
                bottomMenuStyleView.setVisibility(View.VISIBLE);
            } else {
                bottomMenuStyleView.setVisibility(View.GONE);
            }
        } else {
            showMineOnly();
            bottomMenuStyleView.setVisibility(View.GONE);
        }
        // The adapter is created only after the fragment list is filled, and it keeps a reference
        // to that list.
        adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Up to four pages on each side of the current page stay attached, so with five tabs every
        // page stays alive while switching.
        viewpager.setOffscreenPageLimit(4);
        // Page 0 matches the highlighted tab: the first tab when configured, or the mine page
        // under the fifth tab otherwise.
        viewpager.setCurrentItem(0);
    }

    public void showMineOnly(){
        fifthLayout.setVisibility(View.VISIBLE);
        fragments.add(MineFragment.getInstance(null));
        // The mine fragment is the only page, so the fifth tab maps to page 0. menuItemsByIndex
        // stays empty, so onClick reloads no icons in this mode.
        tabPageIndex.put("fifth", 0);
        fifthTabText.setSelected(true);
        fifthTabIcon.setSelected(true);
    }

    /**
     * Keeps only menu items with isIsuse set, in config order. Each item of a recognised type
     * takes the next tab position and appends its page. Items of any other type, and news items
     * of any other template, get neither a tab nor a page.
     */
    public void buildTabsAndFragments() {
        menuItems = new ArrayList<>();
        for (MenuItemNew item : Constant.config.getBaseConfiguration().getMenu()) {
            if (item.isIsuse()) {
                menuItems.add(item);
            }
        }
        // tabPosition counts only items that got a page, and each such item appends exactly one
        // fragment. Since the list starts empty, tab position always equals page index. Example:
        // the items NEWS/Matrix, NEWS with an unknown template, then MINE give Matrix position 0
        // and MINE position 1.
        int tabPosition = 0;
        for (MenuItemNew menuItem : menuItems) {
            if (menuItem.getType() == MenuType.NEWS) {
                if (MenuTemplate.Listlike.equals(menuItem.getMenu_templateid())) {
                    // List-like news registers its menu id in the shared Constant.menuids, plus an
                    // empty channel list keyed by that id in Constant.listLikeChannels.
                    Constant.menuids.add(menuItem.getMenuid());
                    Constant.listLikeChannels.put(menuItem.getMenuid(), new ArrayList<>());
                    fragments.add(HomeListLikeFragment.newInstance(menuItem));
                } else if (MenuTemplate.Matrix.equals(menuItem.getMenu_templateid())) {
                    fragments.add(HomeMatrixFragment.newInstance(menuItem));
                } else if (MenuTemplate.Combine.equals(menuItem.getMenu_templateid())) {
                    fragments.add(HomeCombineFragment.newInstance(true, menuItem.getName(), menuItem.getMenuid()));
                } else if (MenuTemplate.Xiuwenlike.equals(menuItem.getMenu_templateid())) {
                    fragments.add(HomeXiuwenFragment.newInstance(menuItem));
                } else if (MenuTemplate.LongliLike.equals(menuItem.getMenu_templateid())) {
                    fragments.add(HomeLongliFragment.newInstance(menuItem));
                    // Longli-like news registers an empty channel list keyed by its menu id in
                    // Constant.longliChannels.
                    Constant.longliChannels.put(menuItem.getMenuid(), new ArrayList<>());
                } else if (MenuTemplate.VideoAndLive.equals(menuItem.getMenu_templateid())) {
                    fragments.add(VideoandLiveFragment.newInstance(menuItem));
                } else {
                    // Skipping here also skips setupTab and the increment, so an unknown template
                    // leaves no gap in tab positions.
                    continue;
                }
                // Items past the fifth still get a page and a map entry, but setupTab ignores
                // positions above 4, so those pages have no tab.
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
            } else if (menuItem.getType() == MenuType.INTERACTIVE) {
                // Here the tab is set up before the fragment is added, unlike the news branch. The
                // order does not matter, because setupTab records tabPosition and not the list
                // size.
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(InteractiveTabFragment.newInstance(menuItem));
            } else if (menuItem.getType() == MenuType.SERVICE) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(ConveniceServiceFragment.newInstance(menuItem));
            } else if (menuItem.getType() == MenuType.OUTLINK) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(OutLinkFragment.getInstance(menuItem.getName(), menuItem.getOutside_url()));
            } else if (menuItem.getType() == MenuType.MEDIACONVERGENCE) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(MediaConvergenceFragment.Companion.newInstance(menuItem));
            }
            else if (menuItem.getType() == MenuType.POLITICS) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(PoliticsFragment.newMenuInstance(menuItem));
            }
            else if (menuItem.getType() == MenuType.REPORTER_SOCIETY) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(ReporterSocietyFragment.newInstance(menuItem));
            } else if (menuItem.getType() == MenuType.MINE) {
                setupTab(tabPosition, menuItem);
                menuItemsByIndex.put(tabPosition, menuItem);
                tabPosition++;
                fragments.add(MineFragment.getInstance(menuItem.getName()));
            }
        }
    }

    public void setupFirstTab() {
        // Marking the icon selected makes it the active tab, and the selected icon loaded next
        // replaces the normal one set by setupTab. This needs an item at position 0, so at least
        // one enabled item of a recognised type.
        firstTabIcon.setSelected(true);
        Glide.with(this).load(menuItemsByIndex.get(0).getIcon_select()).into(firstTabIcon);
        firstTabText.setSelected(true);
        updateTabTextColor(firstTabText);
    }

    @Override public void initData() {
        super.initData();
        // A fresh list is made before setupViewPager appends pages. setupViewPager also uses the
        // views assigned in initView, so those must already be set.
        fragments = new ArrayList<>();
        setupViewPager();
    }

    @Override public void initListener() {
        // All five tab layouts share this activity as their listener, and onClick tells them apart
        // by view identity.
        firstlayout.setOnClickListener(this);
        secondlayout.setOnClickListener(this);
        thirdlayout.setOnClickListener(this);
        fourthlayout.setOnClickListener(this);
        fifthLayout.setOnClickListener(this);

    }

    @Override public void initView() {
        setTitlelayoutVisible(false);
        firstlayout = $(R.id._rl_first);
        secondlayout = $(R.id._rl_second);
        thirdlayout = $(R.id._rl_thrid);
        fourthlayout = $(R.id._rl_fourth);
        fifthLayout = $(R.id._rl_fifth);
        bottomMenuStyleView = $(R.id._iv_bottom_menu_style);
        firstTabIcon = $(R.id._iv_first);
        firstTabText = $(R.id._tv_first);
        secondTabIcon = $(R.id._iv_second);
        secondTabText = $(R.id._tv_second);
        thirdTabIcon = $(R.id._iv_thrid);
        thirdTabLongliIcon = $(R.id._iv_thrid_longli);
        thirdTabText = $(R.id._tv_thrid);
        fourthTabIcon = $(R.id._iv_fourth);
        fourthTabText = $(R.id._tv_fourth);
        fifthTabIcon = $(R.id._iv_fifth);
        fifthTabText = $(R.id._tv_fifth);
        viewpager = $(R.id.vp_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ActionEvent event) {
        // The action is lowercased before comparing, so case does not matter. Any action other
        // than these four shows nothing.
        if ("like".equals(event.getAction().toLowerCase())) {
            Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            Toast.makeText(this, "取消点赞成功", Toast.LENGTH_SHORT).show();
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quikLogin(ShowQuikLoginDialogEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNetError(NetworkErrorEvent event) {

    }

    @Override public void onClick(View v) {
        // The first pass resets every tab that has a menu item. setSelected must come before
        // loadMenuIcon, because loadMenuIcon picks the icon from the view's selected state.
        if (menuItemsByIndex.get(0) != null) {
            firstTabIcon.setSelected(false);
            loadMenuIcon(menuItemsByIndex.get(0), firstTabIcon);
            firstTabText.setSelected(false);
            updateTabTextColor(firstTabText);
        }
        if (menuItemsByIndex.get(1) != null) {
            secondTabIcon.setSelected(false);
            loadMenuIcon(menuItemsByIndex.get(1), secondTabIcon);
            secondTabText.setSelected(false);
            updateTabTextColor(secondTabText);
        }

        if (menuItemsByIndex.get(2) != null) {
            // The Longli bottom style uses a separate icon view for the third tab. This switches
            // which view is visible, as setupTab does.
            if (BottomMenuType.LONGLI.equals(Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
                thirdTabLongliIcon.setVisibility(View.VISIBLE);
                thirdTabIcon.setVisibility(View.GONE);
                thirdTabLongliIcon.setSelected(false);
                loadMenuIcon(menuItemsByIndex.get(2), thirdTabLongliIcon);
            } else {
                thirdTabLongliIcon.setVisibility(View.GONE);
                thirdTabIcon.setVisibility(View.VISIBLE);
                thirdTabIcon.setSelected(false);
                loadMenuIcon(menuItemsByIndex.get(2), thirdTabIcon);
            }
            thirdTabText.setSelected(false);
            updateTabTextColor(thirdTabText);
        }

        if (menuItemsByIndex.get(3) != null) {
            fourthTabIcon.setSelected(false);
            loadMenuIcon(menuItemsByIndex.get(3), fourthTabIcon);
            fourthTabText.setSelected(false);
            updateTabTextColor(fourthTabText);
        }

        if (menuItemsByIndex.get(4) != null) {
            fifthTabIcon.setSelected(false);
            loadMenuIcon(menuItemsByIndex.get(4), fifthTabIcon);
            fifthTabText.setSelected(false);
            updateTabTextColor(fifthTabText);
        }

        if (v == firstlayout) {
            // An unmapped tab returns here, after the reset pass and before any tab is selected
            // again. In the mine-only setup only "fifth" is mapped, so the other branches return
            // before reading Constant.config.
            if (tabPageIndex.get("first") == null) return;
            viewpager.setCurrentItem(tabPageIndex.get("first"));
            firstTabIcon.setSelected(true);
            loadMenuIcon(menuItemsByIndex.get(0), firstTabIcon);
            firstTabText.setSelected(true);
        } else if (v == secondlayout) {
            if (tabPageIndex.get("second") == null) return;
            secondTabIcon.setSelected(true);
            loadMenuIcon(menuItemsByIndex.get(1), secondTabIcon);
            secondTabText.setSelected(true);
            viewpager.setCurrentItem(tabPageIndex.get("second"));
        } else if (v == thirdlayout) {
            if (tabPageIndex.get("third") == null) return;
            // The same style check as the reset pass decides which third-tab icon view gets the
            // selected icon.
            if (BottomMenuType.LONGLI.equals(Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
                thirdTabLongliIcon.setSelected(true);
                loadMenuIcon(menuItemsByIndex.get(2), thirdTabLongliIcon);
            } else {
                thirdTabIcon.setSelected(true);
                loadMenuIcon(menuItemsByIndex.get(2), thirdTabIcon);
            }
            thirdTabText.setSelected(true);
            viewpager.setCurrentItem(tabPageIndex.get("third"));
        } else if (v == fourthlayout) {
            if (tabPageIndex.get("fourth") == null) return;
            fourthTabIcon.setSelected(true);
            loadMenuIcon(menuItemsByIndex.get(3), fourthTabIcon);
            fourthTabText.setSelected(true);
            viewpager.setCurrentItem(tabPageIndex.get("fourth"));
        } else if (v == fifthLayout) {
            if (tabPageIndex.get("fifth") == null) return;
            fifthTabIcon.setSelected(true);
            loadMenuIcon(menuItemsByIndex.get(4), fifthTabIcon);
            fifthTabText.setSelected(true);
            viewpager.setCurrentItem(tabPageIndex.get("fifth"));
        }

        // All five texts are recoloured, because the clicked tab is now selected. The reset pass
        // recoloured only the tabs that have items.
        updateTabTextColor(firstTabText);
        updateTabTextColor(secondTabText);
        updateTabTextColor(thirdTabText);
        updateTabTextColor(fourthTabText);
        updateTabTextColor(fifthTabText);
    }

    public void loadMenuIcon(MenuItemNew menuItem, ImageView imageView) {
        // A tab with no menu item, or a missing configuration, leaves the icon unchanged.
        if (menuItem == null) return;
        if (Constant.isConfiguration && Constant.config != null) {
            // A selected view gets the selected icon, and any other view gets the normal icon.
            if (imageView.isSelected()) {
                Glide.with(this).load(menuItem.getIcon_select()).into(imageView);
            } else {
                Glide.with(this).load(menuItem.getIcon()).into(imageView);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard skips registration when this subscriber is already registered with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so events stop reaching the activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The same once-only guard as onResume applies here.
        if (!versionChecked) {
            checkVersion();
        }
    }

    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only shows a toast. The next onResume asks again, because the permissions are
        // still missing.
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    // a second back press within two seconds closes the app
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press prompts and records the time, and a later press exits only if no
            // more than 2000 ms have passed. Example: a prompt at t = 10000 ms, then a press at
            // 11500 ms, finishes the activity; a press at 12500 ms prompts again and resets the
            // time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                toast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back presses are consumed in both cases and never reach the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void updateTabTextColor(TextView textView) {
        // Without configuration the text colour is left unchanged.
        if (Constant.isConfiguration && Constant.config != null) {
            if (textView.isSelected()) {
                // The selected colour string comes from the configuration's frame settings.
                // Color.parseColor throws IllegalArgumentException if it cannot parse the string.
                textView.setTextColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            } else {
                // Unselected tabs always use this fixed dark grey.
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Positions 0 to 4 map to the five fixed tab views, and any other index is ignored. The tab
     * position is stored in tabPageIndex as its page index.
     */
    public void setupTab(int index, MenuItemNew menuItem) {
        switch (index) {
        case 0:
            firstlayout.setVisibility(View.VISIBLE);
            // Every tab starts with its normal icon. The selected look is applied later by
            // setupFirstTab or onClick.
            Glide.with(this).load(menuItem.getIcon()).into(firstTabIcon);
            firstTabText.setText(menuItem.getName());
            tabPageIndex.put("first", index);
            break;
        case 1:
            secondlayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(menuItem.getIcon()).into(secondTabIcon);
            secondTabText.setText(menuItem.getName());
            tabPageIndex.put("second", index);
            break;
        case 2:
            thirdlayout.setVisibility(View.VISIBLE);
            // The Longli style shows the separate third icon view and hides the normal one; any
            // other style does the reverse.
            if (BottomMenuType.LONGLI.equals(Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
                thirdTabLongliIcon.setVisibility(View.VISIBLE);
                thirdTabIcon.setVisibility(View.GONE);
                Glide.with(this).load(menuItem.getIcon()).into(thirdTabLongliIcon);
            } else {
                thirdTabLongliIcon.setVisibility(View.GONE);
                thirdTabIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(menuItem.getIcon()).into(thirdTabIcon);
            }
            thirdTabText.setText(menuItem.getName());
            tabPageIndex.put("third", index);
            break;
        case 3:
            fourthlayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(menuItem.getIcon()).into(fourthTabIcon);
            fourthTabText.setText(menuItem.getName());
            tabPageIndex.put("fourth", index);
            break;
        case 4:
            fifthLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(menuItem.getIcon()).into(fifthTabIcon);
            fifthTabText.setText(menuItem.getName());
            tabPageIndex.put("fifth", index);
            break;
        }
    }

    /**
     * Serves pages from the activity's list. The constructor keeps the reference instead of
     * copying it, so both sides see the same contents.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position yet.
            return fragments.get(position);
        }

        @Override public int getCount() {
            // A null list gives zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
