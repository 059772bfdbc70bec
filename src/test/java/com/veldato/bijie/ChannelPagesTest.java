/*
 * End-to-end Robolectric tests of the channel pages of MainActivity, run against the in-process
 * Backend from TestSupport on a 1600dp-high screen, which puts more list rows inside the window
 * that texts inspects. Each test starts MainActivity with a one-menu configuration naming a home
 * template and then drives the UI by visible text. waitTexts polls until texts appear, tap clicks
 * a view by its text and runs the main looper, and follow turns the next started intent into a
 * live activity. fail swaps a route for one that throws and records the original, so tearDown can
 * put it back.
 */
package com.veldato.bijie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.veldato.bijie.activity.ChannelActivity;
import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.bijie.activity.LongliChannelActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SearchActivity;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.bijie.fragment.HomeXiuwenFragment;
import com.veldato.bijie.fragment.VideoandLiveFragment;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChannelPagesTest {
    /**
     * The fake server from TestSupport.backend(); fail changes its routes map, and tearDown
     * restores it.
     */
    Backend backend;
    /**
     * Original route handlers that fail replaced, keyed by path. putIfAbsent keeps the first
     * original, so failing a path twice still restores the real handler rather than the throwing
     * one.
     */
    final Map<String, Backend.Route> failing = new HashMap<>();
    /**
     * Activities and fragments that may have registered with the default EventBus. tearDown
     * unregisters those still registered, so their subscribers do not receive events from later
     * tests.
     */
    final List<Object> screens = new ArrayList<>();
    /**
     * Controllers created by follow. Those already finishing are destroyed in the next follow, and
     * the rest are destroyed in tearDown.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        // Puts back every real handler replaced by fail, including the handlers of tests that had
        // already restored them with putAll.
        backend.routes.putAll(failing);
        // Activities already destroyed in follow are skipped, so each controller goes through
        // pause, stop and destroy at most once.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        for (Object s : screens) if (EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
        // The user token is static, so it is reset to empty for the next test.
        Constant.usertoken = "";
    }

    MainActivity start(String menuid, String template) throws Exception {
        // Empties the queue of started-activity intents, so an intent left by an earlier screen is
        // not taken by a later follow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // A one-menu configuration: menu id, name T, type 1, the menu_templateid that selects the
        // home page layout (matrix, xiuwenlike, longlilike or listlike in these tests) and isuse
        // true.
        MainActivity main = TestSupport.startMain(backend, "{\"menuid\":\"" + menuid + "\",\"name\":\"T\",\"type\":1,\"menu_templateid\":\"" + template + "\",\"isuse\":true}");
        screens.add(main);
        // Fragments are tracked as well, since they may register with EventBus themselves.
        screens.addAll(main.fragments);
        return main;
    }

    /** As TestSupport.follow, and screens that finished before are destroyed, as Android would. */
    <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Only activities that called finish and are not yet destroyed are destroyed here; screens
        // still open stay alive as back-stack screens.
        for (ActivityController<?> c : opened) if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        // The start can happen after an asynchronous answer, so the test polls. peek leaves the
        // intent queued for the next line to take.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test when the next started screen is a different activity class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully laid out and shown.
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        opened.add(c);
        return c.get();
    }

    void fail(String path) {
        failing.putIfAbsent(path, backend.routes.get(path));
        // Every later request to this path is refused with the server-error message until the
        // original handler is restored.
        backend.route(path, req -> {
            throw new Backend.Fail("服务器错误");
        });
    }

    static List<String> texts(View view, List<String> into) {
        // A TextView counts only when shown and at least partly inside the window, that is when
        // getGlobalVisibleRect is true, so rows scrolled out of view or on hidden pages are left
        // out.
        if (view.isShown() && view instanceof TextView && view.getGlobalVisibleRect(new Rect())) into.add(((TextView) view).getText().toString());
        // Depth-first recursion, so the list follows view-tree order.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    static void waitTexts(Activity a, String... wanted) throws InterruptedException {
        try {
            // Passes only when all wanted strings are visible at the same moment. On timeout, the
            // rethrown error lists what was shown, which is the thing to read when one of these
            // tests fails.
            TestSupport.waitFor(() -> texts(a).containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(a));
        }
    }

    /** Taps the first shown view with this text, through its nearest ancestor that listens for clicks. */
    static void tap(Activity a, String text) throws InterruptedException {
        // The text may come from an asynchronous load, so the test waits for it. Unlike texts,
        // find requires only isShown and not a position inside the window.
        TestSupport.waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
        // The test climbs from the matched TextView to the nearest ancestor with a click listener,
        // such as a tab or list row, so the matched view must sit under some clickable view.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work posted by the click before the caller checks the result.
        settle();
    }

    static View find(View view, String text) {
        // An exact text match. The first match in depth-first order wins, so when two views share
        // a text, the one earlier in the tree is used.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void settle() {
        // Advances the paused main looper by two seconds, running every task posted with a delay
        // inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void matrixHomeOpensItsChannelsThroughNineGrids() throws Exception {
        // In the fixture, a matrix home shows its channels as a grid. Tapping 教育 opens
        // ChannelDetailActivity showing its children as another grid, and tapping the child 文化
        // opens a detail screen with that channel's articles.
        MainActivity main = start("m_matrix", "matrix");
        waitTexts(main, "政务", "教育", "办事大厅");
        tap(main, "教育");
        ChannelDetailActivity grid = follow(main, ChannelDetailActivity.class);
        waitTexts(grid, "教育", "文化", "体育");
        tap(grid, "文化");
        ChannelDetailActivity leaf = follow(grid, ChannelDetailActivity.class);
        waitTexts(leaf, "文化", "博物馆推出夜间开放");
    }

    @Test
    public void channelDetailShowsATabAndPagePerChild() throws Exception {
        MainActivity main = start("m_matrix", "matrix");
        // 政务 has two children in the fixture, so its detail screen shows the tab bar and a
        // two-page pager. Tapping the second tab selects page index 1 and loads that page's
        // article.
        tap(main, "政务");
        ChannelDetailActivity detail = follow(main, ChannelDetailActivity.class);
        assertEquals(View.VISIBLE, detail.tabLayout.getVisibility());
        assertEquals(2, detail.viewPager.getAdapter().getCount());
        waitTexts(detail, "时政", "本地", "市政府召开常务会议");
        tap(detail, "本地");
        assertEquals(1, detail.viewPager.getCurrentItem());
        TestSupport.waitFor(() -> find(detail.getWindow().getDecorView(), "社区文化节周末开幕") != null);
        // 办事大厅 has no children, so the tab bar is gone, the pager holds a single page and the
        // title is the channel name.
        tap(main, "办事大厅");
        ChannelDetailActivity link = follow(main, ChannelDetailActivity.class);
        assertEquals(View.GONE, link.tabLayout.getVisibility());
        assertEquals(1, link.viewPager.getAdapter().getCount());
        assertEquals("办事大厅", link.title.getText().toString());
        // Opened before the configuration has loaded, the screen still shows its channel.
        Constant.config = null;
        // Rebuilt from the same intent while the configuration is null, the screen can take its
        // title only from the intent.
        ChannelDetailActivity bare = Robolectric.buildActivity(ChannelDetailActivity.class, link.getIntent()).setup().get();
        assertEquals("办事大厅", bare.title.getText().toString());
    }

    @Test
    public void matrixFallsBackToTheStoredMenuElseOffline() throws Exception {
        // With the menu route failing and nothing stored yet, the first start shows the offline
        // retry text. After the route is restored, a normal start loads the menu. With the route
        // failing again, the third start still shows the full set of channels.
        fail("app/HomePage/getUserChannelList");
        MainActivity main = start("m_matrix", "matrix");
        waitTexts(main, "网络连接失败，点击重试");
        backend.routes.putAll(failing);
        main = start("m_matrix", "matrix");
        waitTexts(main, "政务");
        fail("app/HomePage/getUserChannelList");
        main = start("m_matrix", "matrix");
        waitTexts(main, "政务", "教育", "办事大厅");
    }

    @Test
    public void xiuwenHomePagesRefreshesAndSearches() throws Exception {
        MainActivity main = start("m_xiuwen", "xiuwenlike");
        HomeXiuwenFragment home = (HomeXiuwenFragment) main.fragments.get(0);
        // In the fixture, the first page fills 13 adapter rows, and 市区新建三座城市公园 and the 秋季专题 entry
        // are visible.
        TestSupport.waitFor(() -> home.adapter.getItemCount() == 13);
        waitTexts(main, "市区新建三座城市公园", "秋季专题");
        settle();
        // One load-more adds 2 rows, for 15; the row at index 13 is the first added item.
        home.refreshLayout.autoLoadMore();
        TestSupport.waitFor(() -> home.adapter.getItemCount() == 15);
        assertEquals("城市要闻第12期", home.dataList.get(13).getTitle());
        settle();
        // A further load-more leaves pageNum at 2, so a page with no new data does not advance the
        // counter.
        home.refreshLayout.autoLoadMore();
        settle();
        assertEquals(2, home.pageNum);
        // A refresh drops the loaded pages and returns to 13 rows and page 1.
        home.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> home.adapter.getItemCount() == 13 && home.pageNum == 1);
        // The search button opens SearchActivity with type "1".
        home.getView().findViewById(R.id.iv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("1", search.type);
    }

    @Test
    public void xiuwenShowsItsStoredPagesWhenTheServerFails() throws Exception {
        // With no stored menu, the first start is offline. After one successful start, a failing
        // appHomeData during load-more leaves the 13 rows as they were.
        fail("app/HomePage/getUserChannelList");
        MainActivity main = start("m_xiuwen", "xiuwenlike");
        waitTexts(main, "网络连接失败，点击重试");
        backend.routes.putAll(failing);
        main = start("m_xiuwen", "xiuwenlike");
        HomeXiuwenFragment first = (HomeXiuwenFragment) main.fragments.get(0);
        TestSupport.waitFor(() -> first.adapter.getItemCount() == 13);
        fail("app/HomePage/appHomeData");
        settle();
        first.refreshLayout.autoLoadMore();
        settle();
        assertEquals(13, first.adapter.getItemCount());
        // With both the menu and page routes refused, a new start still fills 13 rows and shows
        // the first headline from what earlier starts kept.
        fail("app/HomePage/getUserChannelList");
        fail("app/HomePage/appHomeData");
        main = start("m_xiuwen", "xiuwenlike");
        HomeXiuwenFragment offline = (HomeXiuwenFragment) main.fragments.get(0);
        TestSupport.waitFor(() -> offline.adapter.getItemCount() == 13);
        waitTexts(main, "市区新建三座城市公园");
    }

    @Test
    public void specialTopicOpensFromTheXiuwenHeaderAndPages() throws Exception {
        MainActivity main = start("m_xiuwen", "xiuwenlike");
        // Tapping the 秋季专题 header entry opens SpecialTopicActivity.
        tap(main, "秋季专题");
        SpecialTopicActivity topic = follow(main, SpecialTopicActivity.class);
        // The adapter holds one row beyond the 10 articles of the first page, since a refresh
        // later returns articleList to 10.
        TestSupport.waitFor(() -> topic.topicAdapter.getItemCount() == 11);
        waitTexts(topic, "秋季专题", "秋季专题报道1");
        settle();
        // One load-more brings articleList to 11; a second one leaves page at 2, and a refresh
        // resets to 10 articles and page 1.
        topic.refreshLayout.autoLoadMore();
        TestSupport.waitFor(() -> topic.articleList.size() == 11);
        settle();
        topic.refreshLayout.autoLoadMore();
        settle();
        assertEquals(2, topic.page);
        topic.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> topic.articleList.size() == 10 && topic.page == 1);
    }

    @Test
    public void videoAndLiveListsNewestFirstAndOpensAnItem() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        screens.add(main);
        // With the default configuration, the fragment at index 1 is the video and live page; its
        // 3 items are ordered from 文艺晚会直播 to 新闻联播回看.
        VideoandLiveFragment page = (VideoandLiveFragment) main.fragments.get(1);
        TestSupport.waitFor(() -> page.adapter.getItemCount() == 3);
        assertEquals("文艺晚会直播", page.videos.get(0).getTitle());
        assertEquals("新闻联播回看", page.videos.get(2).getTitle());
        // Adds a fourth item straight into the backend's data. It shows only after a refresh, and
        // its large createtime puts it first.
        backend.array("videoLive").add(new JsonParser().parse("{\"articleid\":\"v_4\",\"title\":\"新片\",\"content_type\":2,\"createtime\":1700000000000,\"menuid\":\"m_video\"}"));
        settle();
        page.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> page.videos.size() == 4 && page.videos.get(0).getTitle().equals("新片"));
        // Tapping the second bottom tab selects pager index 1.
        main.secondlayout.performClick();
        assertEquals(1, main.viewpager.getCurrentItem());
        tap(main, "纪录片：山水");
        // Only the started intent is checked; the detail activity is not built.
        assertEquals(VideoOrAudioDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With the list route refused, a refresh shows the retry text inside the fragment's own
        // view.
        fail("app/video/videoAndLiveList");
        settle();
        page.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> find(page.getView(), "网络连接失败，点击重试") != null);
    }

    @Test
    public void longliEditorKeepsAGuestsChannelsOnTheDeviceAndTheStoredMenuOffline() throws Exception {
        // The first start, with the menu refused and nothing stored, is offline; the route is then
        // restored so the next start loads the longli home.
        fail("app/HomePage/getUserChannelList");
        waitTexts(start("m_longli", "longlilike"), "网络连接失败，点击重试");
        backend.routes.putAll(failing);
        MainActivity main = start("m_longli", "longlilike");
        waitTexts(main, "文化", "县域", "博物馆推出夜间开放");
        main.fragments.get(0).getView().findViewById(R.id.iv_add_channel).performClick();
        LongliChannelActivity editor = follow(main, LongliChannelActivity.class);
        // As a guest, each + entry adds a channel in the editor, and tapping an added channel
        // returns it to its + form.
        tap(editor, "+ 要闻");
        tap(editor, "+ 旅游");
        waitTexts(editor, "文化", "县域", "要闻", "旅游");
        tap(editor, "要闻");
        waitTexts(editor, "+ 要闻");
        // After leaving the editor, home shows 文化, 县域 and 旅游 but not the removed 要闻.
        editor.findViewById(R.id.btn_back).performClick();
        waitTexts(main, "文化", "县域", "旅游");
        assertFalse(texts(main).contains("要闻"));
        fail("app/HomePage/getUserChannelList");
        // The guest's edited channels survive a restart while the menu route is refused.
        waitTexts(start("m_longli", "longlilike"), "文化", "县域", "旅游");
    }

    @Test
    public void channelManagerAddsAGuestsPickToTheListLikeHome() throws Exception {
        // In the list-like home, the guest adds 体育 in ChannelActivity. After closing, home shows
        // all three channels, and a new start keeps them.
        MainActivity main = start("m_old", "listlike");
        waitTexts(main, "要闻", "本地");
        main.findViewById(R.id.list_like_add).performClick();
        ChannelActivity editor = follow(main, ChannelActivity.class);
        tap(editor, "+ 体育");
        waitTexts(editor, "要闻", "本地", "体育");
        editor.findViewById(R.id.iv_close).performClick();
        waitTexts(main, "要闻", "本地", "体育");
        waitTexts(start("m_old", "listlike"), "要闻", "本地", "体育");
    }

    @Test
    public void longliEditorChangesALoggedInUsersChannelsOnTheServer() throws Exception {
        // With a token, editor changes go to the server.
        Constant.usertoken = "token-u1";
        MainActivity main = start("m_longli", "longlilike");
        waitTexts(main, "文化", "县域");
        main.fragments.get(0).getView().findViewById(R.id.iv_add_channel).performClick();
        LongliChannelActivity editor = follow(main, LongliChannelActivity.class);
        tap(editor, "+ 旅游");
        waitTexts(editor, "旅游");
        // Tapping 文化 must not move it to the + list, while 县域 does move there.
        tap(editor, "文化");
        tap(editor, "县域");
        waitTexts(editor, "+ 县域");
        assertFalse(texts(editor).contains("+ 文化"));
        // Back on home, 文化 and 旅游 show and 县域 is gone.
        editor.onBackPressed();
        waitTexts(main, "文化", "旅游");
        assertFalse(texts(main).contains("县域"));
        main.fragments.get(0).getView().findViewById(R.id.iv_add_channel).performClick();
        LongliChannelActivity again = follow(main, LongliChannelActivity.class);
        // With a token the server rejects, adding 要闻 shows the retry text, and the stored longli
        // list keeps its 2 channels.
        Constant.usertoken = "token-expired";
        tap(again, "+ 要闻");
        waitTexts(again, "网络连接失败，点击重试");
        assertEquals(2, Constant.longliChannels.get("m_longli").size());
    }

    @Test
    public void channelManagerKeepsALoggedInUsersChannelsInOrderOnTheServer() throws Exception {
        MainActivity main = start("m_old", "listlike");
        waitTexts(main, "要闻", "本地");
        // The token is set after home has loaded, so only the editor's changes reach the server.
        Constant.usertoken = "token-u1";
        main.findViewById(R.id.list_like_add).performClick();
        ChannelActivity editor = follow(main, ChannelActivity.class);
        tap(editor, "+ 体育");
        waitTexts(editor, "体育");
        tap(editor, "要闻");
        waitTexts(editor, "+ 要闻");
        // Re-adding 要闻 after removing it puts it last, giving the order 本地 体育 要闻.
        tap(editor, "+ 要闻");
        // The save is asynchronous, so the test polls the stored list before leaving the editor.
        TestSupport.waitFor(() -> names(Constant.listLikeChannels.get("m_old")).equals("本地 体育 要闻"));
        editor.onBackPressed();
        assertEquals("本地 体育 要闻", names(((HomeListLikeFragment) main.fragments.get(0)).channels));
        // The server keeps the user's channel ids for the menu in that same order.
        assertEquals("[\"c_local\",\"c_sport\",\"c_news\"]", backend.data.getAsJsonObject("channelSubs").getAsJsonObject("token-u1").get("m_old").toString());
    }

    /**
     * Joins channel names with single spaces and no leading space, so a list compares as one
     * string such as 本地 体育 要闻.
     */
    static String names(List<ChannelItem> channels) {
        StringBuilder out = new StringBuilder();
        for (ChannelItem c : channels) out.append(out.length() > 0 ? " " : "").append(c.getChannel_name());
        return out.toString();
    }
}
