/*
 * Robolectric tests of the home tab's page templates. These are the combined home (banners,
 * channel entries and a paged article list), the list-like home with channel tabs and per-channel
 * pages, and waterfall channels whose children become nested tabs. Each test starts from a guest
 * backend and may edit its data or remove entries to make requests fail. It then starts
 * MainActivity with a chosen menu and polls the fragments' fields until their loads finish. settle
 * runs the main looper for three seconds between refresh-layout gestures. Several tests check that
 * after a failure a page falls back to what an earlier successful load stored, and shows OFFLINE
 * when nothing was stored.
 */
package com.veldato.bijie;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonParser;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SearchActivity;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.bijie.fragment.HomeModuleChannelFragment;
import com.veldato.bijie.fragment.NewsFragment;
import com.veldato.bijie.fragment.NewsWaterfallChannelFragment;
import com.veldato.bijie.fragment.NewsWaterfallFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.core.common.lib.event.LoginSuccessEvent;
import backend.Backend;
import common.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric so fragments, pagers and shared preferences work in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * The state text shown when a load fails and nothing stored can be shown instead.
     */
    static final String OFFLINE = "网络连接失败，点击重试";
    /**
     * A menu of type 1 with the combine template; with it as the only menu, fragment 0 is a
     * HomeCombineFragment.
     */
    static final String COMBINE = "{menuid:'m_home',name:'首页',type:1,menu_templateid:'combine',isuse:true}";
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // Every test here begins as a guest; one test logs in later by setting the token and
        // posting LoginSuccessEvent.
        backend = guest();
    }

    /** The stand-in for a guest whose main screen asks for no permission (its request would be the next started intent). */
    static Backend guest() throws Exception {
        // A null token makes the session a guest's.
        Constant.usertoken = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return TestSupport.backend();
    }

    /** The state page's text, or "" while the content shows. */
    static String state(BaseFragment f) {
        // A null stateView means no state page was ever shown, so it reads as content.
        View v = f.statefulLayout.stateView;
        return v != null && v.getVisibility() == View.VISIBLE ? f.statefulLayout.stateText.getText().toString() : "";
    }

    static View row(RecyclerView list, int position) {
        // Exact 1080 by 20000 specs make the layout manager create a view for every row that fits,
        // so rows far down such as position 14 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String title(RecyclerView list, int position) {
        // Positions count adapter rows: in the combined home row 0 is the header, so the first
        // article is at 1.
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    static RecyclerView list(Fragment page) {
        // Every page fragment here keeps its list under rv_list.
        return page.getView().findViewById(R.id.rv_list);
    }

    /** The intent that from started last, checked against the screen's class. */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lets the refresh layout's finishing animation end, so that it takes the next gesture. */
    static void settle() {
        // Three seconds of looper time is enough for the finish animation; if it is still running,
        // the next autoLoadMore or autoRefresh may not start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Makes the stand-in fail on the channel and home data paths. */
    void breakServer() {
        // With these keys gone the channel and home requests fail until backend.reset() brings
        // them back.
        backend.data.remove("channels");
        backend.data.remove("homeArticles");
    }

    /** Starts the app with one list-like menu, m_l, that has these channels by default. */
    HomeListLikeFragment listLike(String... channels) throws Exception {
        // Each channel's closing brace is replaced to add the menu and default flag, e.g.
        // "{channelid:'c_news'}" becomes "{channelid:'c_news',menuid:'m_l',default:true}".
        for (String c : channels) backend.array("channels").add(new JsonParser().parse(c.replaceFirst("}$", ",menuid:'m_l',default:true}")));
        // m_l is the only menu, so its list-like fragment is at index 0.
        return (HomeListLikeFragment) TestSupport.startMain(backend, "{menuid:'m_l',name:'新闻',type:1,menu_templateid:'listlike',isuse:true}").fragments.get(0);
    }

    static String tab(SlidingTabLayout tabs, int i) {
        // The tab layout's first child is its tab strip, and each child of the strip is read as
        // one tab's TextView.
        return ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    /** Taps tab i and returns its page. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(SlidingTabLayout tabs, ViewPager pager, int i) throws Exception {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        TestSupport.waitFor(() -> true);
        // PagerAdapter itself has no getItem, so the adapter is cast to whichever of the two
        // fragment adapters it is.
        PagerAdapter a = pager.getAdapter();
        return (T) (a instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) a).getItem(i) : ((FragmentStatePagerAdapter) a).getItem(i));
    }

    @Test
    public void combineHomeShowsChannelsHomeDataAndOpensArticles() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        HomeCombineFragment home = (HomeCombineFragment) main.fragments.get(0);
        // The load is done when all 12 first-page articles are in.
        TestSupport.waitFor(() -> home.articles.size() == 12);
        assertEquals("推荐", home.homeChannel.getChannel_name());
        assertEquals(3, home.channelList.size());
        // 12 articles plus the header row give 13 adapter items.
        assertEquals(13, home.adapter.getItemCount());
        // The header row holds the banners and the channel entries.
        View header = row(home.recyclerView, 0);
        ViewGroup banners = header.findViewById(R.id.combine_banners);
        assertEquals(2, banners.getChildCount());
        assertEquals("时政", ((TextView) header.findViewById(R.id.combine_channel_first)).getText().toString());
        assertEquals("市区新建三座城市公园", title(home.recyclerView, 1));
        assertEquals("全市中小学秋季开学", title(home.recyclerView, 2));
        assertEquals("城市要闻第1期", title(home.recyclerView, 3));
        row(home.recyclerView, 1).performClick();
        // Opening an article passes its id as the "article" extra.
        assertEquals("a1", started(main, ArticleDetailActivity.class).getStringExtra("article"));
        banners.getChildAt(1).performClick();
        started(main, SpecialTopicActivity.class);
        header.findViewById(R.id.combine_channel_second).performClick();
        started(main, ChannelDetailActivity.class);
        home.searchIcon.performClick();
        // Search from the combined home passes "1" as the "type" extra.
        assertEquals("1", TestSupport.follow(main, SearchActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void combineLoadMoreAppendsUntilTheLastPageAndRefreshReplaces() throws Exception {
        HomeCombineFragment home = (HomeCombineFragment) TestSupport.startMain(backend, COMBINE).fragments.get(0);
        TestSupport.waitFor(() -> home.articles.size() == 12);
        // Lets the first load's finish animation end before the load-more gesture.
        settle();
        home.refreshLayout.autoLoadMore();
        // The second page adds 2 articles, giving 14; with the header, the last is at adapter
        // position 14, and hasMore is then false.
        TestSupport.waitFor(() -> home.articles.size() == 14);
        assertEquals("城市要闻第12期", title(home.recyclerView, 14));
        assertFalse(home.homeData.isHasMore());
        settle();
        // One more load-more past the last page is let settle before the refresh.
        home.refreshLayout.autoLoadMore();
        settle();
        home.refreshLayout.autoRefresh();
        // The refresh returns to page 1 with 12 articles, and the adapter to 13 rows.
        TestSupport.waitFor(() -> home.pageNum == 1 && home.articles.size() == 12);
        assertEquals(13, home.adapter.getItemCount());

        // The server stops flagging a home channel: the first one becomes home and leaves the list.
        backend.array("channels").get(0).getAsJsonObject().remove("show_home");
        // The refresh is detected by channelList becoming a new list object, since its size stays
        // 3.
        List<ChannelItem> before = home.channelList;
        home.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> home.channelList != before && home.articles.size() == 12);
        assertEquals("推荐", home.homeChannel.getChannel_name());
        assertEquals(3, home.channelList.size());
    }

    @Test
    public void combineFallsBackToItsCacheAndIsOfflineWithout() throws Exception {
        // Broken before the first start, so nothing is stored and the page shows OFFLINE.
        breakServer();
        HomeCombineFragment home = (HomeCombineFragment) TestSupport.startMain(backend, COMBINE).fragments.get(0);
        TestSupport.waitFor(() -> OFFLINE.equals(state(home)));
        backend.reset();
        settle();
        // After the data is back, a tap on the state page retries; this successful load is what
        // the cached start below falls back on.
        home.statefulLayout.stateView.performClick();
        TestSupport.waitFor(() -> home.articles.size() == 12 && "".equals(state(home)));
        breakServer();
        // A second start with the server broken again shows the stored 12 articles and 3 channels
        // and no state page.
        HomeCombineFragment cached = (HomeCombineFragment) TestSupport.startMain(backend, COMBINE).fragments.get(0);
        TestSupport.waitFor(() -> cached.articles.size() == 12);
        assertEquals("", state(cached));
        assertEquals(3, cached.channelList.size());
        assertEquals("市区新建三座城市公园", title(cached.recyclerView, 1));
    }

    @Test
    public void listLikeShowsChannelTabsAndTheirPages() throws Exception {
        // Turns on menu entry 4; its fragment, at index 4, is a list-like home.
        backend.data.getAsJsonObject("config").getAsJsonObject("baseConfiguration").getAsJsonArray("menu").get(4).getAsJsonObject().addProperty("isuse", true);
        // A default channel under m_old; the add button's intent later carries "m_old" as its
        // menuid.
        backend.array("channels").add(new JsonParser().parse("{channelid:'c_topics',menuid:'m_old',default:true}"));
        MainActivity main = TestSupport.startMain(backend);
        HomeListLikeFragment home = (HomeListLikeFragment) main.fragments.get(4);
        // Three channel tabs: the one added above and two from the backend data.
        TestSupport.waitFor(() -> home.channels.size() == 3);
        assertEquals("要闻", tab(home.tabLayout, 0));
        assertEquals("专栏", tab(home.tabLayout, 2));
        // Tab 1 is a plain NewsFragment page with 2 articles.
        NewsFragment local = page(home.tabLayout, home.viewPager, 1);
        TestSupport.waitFor(() -> local.dataList.size() == 2);
        assertEquals("社区文化节周末开幕", title(list(local), 1));
        row(list(local), 0).performClick();
        assertEquals("a15", started(main, ArticleDetailActivity.class).getStringExtra("article"));
        // Tab 2 is a module channel page: one article plus a row of entries.
        HomeModuleChannelFragment topics = page(home.tabLayout, home.viewPager, 2);
        TestSupport.waitFor(() -> topics.articles.size() == 1);
        assertEquals("专栏导读", title(list(topics), 0));
        ViewGroup entries = topics.getView().findViewById(R.id.module_entries);
        // The entries are TextViews; entry 1 opens ChannelDetailActivity with that ChannelItem
        // serialized as "channel".
        assertEquals("体育", ((TextView) entries.getChildAt(1)).getText().toString());
        entries.getChildAt(1).performClick();
        assertEquals("体育", ((ChannelItem) started(main, ChannelDetailActivity.class).getSerializableExtra("channel")).getChannel_name());
        home.getView().findViewById(R.id.list_like_add).performClick();
        assertEquals("m_old", started(main, ChannelActivity.class).getStringExtra("menuid"));
    }

    @Test
    public void listLikeAddsGuestPicksAndShowsOnlyTheUsersListAfterLogIn() throws Exception {
        // Gives token-u1 one subscription, c_sport, under m_l.
        backend.data.getAsJsonObject("channelSubs").add("token-u1", new JsonParser().parse("{m_l:['c_sport']}"));
        Context app = RuntimeEnvironment.getApplication();
        // Guest picks for m_l live in shared preferences under "channels_m_l"; the stored c_local
        // is shown after the one default c_news, giving 2 tabs.
        SpUtils.putString(app, "channels_m_l", "[{channelid:'c_news',channel_name:'要闻'},{channelid:'c_local',channel_name:'本地'}]");
        HomeListLikeFragment home = listLike("{channelid:'c_news'}");
        TestSupport.waitFor(() -> home.channels.size() == 2);
        assertEquals("本地", tab(home.tabLayout, 1));
        Constant.usertoken = "token-u1";
        // Logs in: the token is set first, then the event makes the fragment reload. The user's
        // single subscription replaces the guest tabs and the stored picks are removed.
        EventBus.getDefault().post(new LoginSuccessEvent());
        TestSupport.waitFor(() -> home.channels.size() == 1);
        assertEquals("体育", tab(home.tabLayout, 0));
        assertNull(SpUtils.getString(app, "channels_m_l", null));
        // A new start with no default channels still shows the user's subscribed channel.
        HomeListLikeFragment user = listLike();
        TestSupport.waitFor(() -> user.channels.size() == 1);
        assertEquals("体育", user.channels.get(0).getChannel_name());
    }

    @Test
    public void channelPageLoadsMoreRefreshesAndFallsBackToItsCache() throws Exception {
        breakServer();
        // No data and nothing stored: OFFLINE.
        HomeListLikeFragment offline = listLike();
        TestSupport.waitFor(() -> OFFLINE.equals(state(offline)));
        backend.reset();
        // After reset a single default channel, c_home, is the only tab.
        HomeListLikeFragment home = listLike("{channelid:'c_home'}");
        TestSupport.waitFor(() -> home.channels.size() == 1);
        NewsFragment news = page(home.tabLayout, home.viewPager, 0);
        TestSupport.waitFor(() -> news.dataList.size() == 12);
        settle();
        // Page 2 adds 2 articles, giving 14; the refresh after it returns to page 1 and 12.
        news.refreshLayout.autoLoadMore();
        TestSupport.waitFor(() -> news.dataList.size() == 14);
        settle();
        news.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> news.pageNum == 1 && news.dataList.size() == 12);
        breakServer();
        // A later page that fails leaves the list as it is; the stored first page is not added again.
        settle();
        news.refreshLayout.autoLoadMore();
        settle();
        assertEquals(12, news.dataList.size());
        // A new start with the server broken shows the stored first page: an adapter count of 13
        // for the 12 stored articles and no state page.
        HomeListLikeFragment cached = listLike();
        TestSupport.waitFor(() -> cached.channels.size() == 1);
        NewsFragment again = page(cached.tabLayout, cached.viewPager, 0);
        TestSupport.waitFor(() -> again.adapter.getItemCount() == 13);
        assertEquals("", state(again));
        assertEquals("全市中小学秋季开学", title(list(again), 2));
    }

    @Test
    public void waterfallChannelsShowTheirChildrenAsTabs() throws Exception {
        // Both channels get the same two waterfall children; only w1 is itself marked waterfall,
        // and the casts below show they open as different fragment types.
        String kids = ",content_type:1,children:[{channelid:'c_culture',channel_name:'文化',content_type:1,templateid_channel:'waterfall'},"
                + "{channelid:'c_sport',channel_name:'体育',content_type:1,templateid_channel:'waterfall'}]}";
        HomeListLikeFragment home = listLike("{channelid:'w1',channel_name:'图集',templateid_channel:'waterfall'" + kids, "{channelid:'w2',channel_name:'综合'" + kids);
        TestSupport.waitFor(() -> home.channels.size() == 2);
        NewsWaterfallChannelFragment w1 = page(home.tabLayout, home.viewPager, 0);
        assertEquals("体育", tab(w1.tabLayout, 1));
        // Child pages are NewsFragments; each child channel here has one article.
        NewsFragment culture = (NewsFragment) w1.fragments.get(0);
        TestSupport.waitFor(() -> culture.dataList.size() == 1);
        assertEquals("博物馆推出夜间开放", title(list(culture), 0));
        NewsWaterfallFragment w2 = page(home.tabLayout, home.viewPager, 1);
        NewsFragment sport = page(w2.tabLayout, w2.viewPager, 1);
        TestSupport.waitFor(() -> sport.dataList.size() == 1);
        assertEquals("马拉松赛报名开启", title(list(sport), 0));

        // The system recreates the screen: the restored pages keep their channels.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.recreate();
        HomeListLikeFragment restored = ReadingTest.restored(again.get(), HomeListLikeFragment.class);
        TestSupport.waitFor(() -> restored.channels.size() == 2);
        NewsWaterfallChannelFragment pictures = page(restored.tabLayout, restored.viewPager, 0);
        assertEquals("体育", tab(pictures.tabLayout, 1));
    }
}
