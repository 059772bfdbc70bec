/*
 * Robolectric tests drive the app's reading screens (article detail, comments, out-link tabs and
 * channels, hot list, push hand-off and the navigator) against the Backend that setUp obtains
 * before each test. Shared static helpers find views by their exact text, click them, advance the
 * paused main looper, and read a StatefulLayout's state text or the sentinel "content". Tests read
 * URLs, counts and toasts from the screens, and TestSupport.follow hands back the screen that an
 * activity started. login writes static user fields on Constant, and later clicks behave
 * differently once those fields are set. Some tests swap backend routes or static Build fields and
 * restore them in finally blocks.
 */
package com.veldato.bijie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.ChannelDetailActivity;
import com.veldato.bijie.activity.LiveDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.NewsCommentsActivity;
import com.veldato.bijie.activity.OutLinkDetailActivity;
import com.veldato.bijie.activity.PushTransferActivity;
import com.veldato.bijie.activity.TimeReBangActivity;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.bijie.activity.WebViewActivity;
import com.veldato.bijie.fragment.OutLinkChannelFragment;
import com.veldato.bijie.fragment.OutLinkFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.views.StatefulLayout;

import common.util.SpUtils;
import com.veldato.bijie.activity.BaseWebViewActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.main.ui.util.JsBridge;
import app.news.main.util.ArticleNavigator;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs on a 360dp by 1600dp screen, which sets how much of each screen is laid out and
 * so reachable by find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadingTest {
    /**
     * Text of the offline state page: taken-down articles, a failed hot-list refresh and an empty
     * push payload all end on it.
     */
    static final String OFFLINE = "网络连接失败，点击重试";
    /**
     * Supplies the base URL, named routes and data arrays that the tests read and change; set anew
     * in setUp before each test.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // The returned backend's base URL is the prefix that every loaded-URL assertion below is
        // built on.
        backend = TestSupport.backend();
    }

    /**
     * Builds the user through Gson with the fixed userid u1 and sets the token field as well. The
     * token is spliced into JSON unescaped, so it must not contain quotes or backslashes.
     */
    static void login(String token) {
        Constant.user = new Gson().fromJson("{\"userid\":\"u1\",\"token\":\"" + token + "\"}", User.class);
        Constant.usertoken = token;
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose whole text equals the
     * given text, or null. The loop's instanceof test keeps leaf views out of the child loop.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for a view showing this text and clicks it (or the item holding it). */
    static void tap(Activity a, String text) throws InterruptedException {
        // Searches the activity's decor view, so only views in this window are found; popups and
        // dialogs live in other windows.
        View root = a.getWindow().getDecorView();
        // The lambda's result is not kept, so the view is looked up again once it is known to
        // exist.
        TestSupport.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Lets time pass on the main looper (animations, delayed tasks). */
    static void pass(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span; pass(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String state(StatefulLayout layout) {
        // "content" stands for the normal page, so a state page whose text is literally "content"
        // could not be told apart.
        return layout.stateView != null && layout.stateView.getVisibility() == View.VISIBLE ? text(layout.stateText) : "content";
    }

    /** Waits for a state page (empty, offline) and tells its text. */
    static String stateShown(StatefulLayout layout) throws InterruptedException {
        // Blocks until a state page is visible, then reads its text again, since the condition's
        // result is not kept.
        TestSupport.waitFor(() -> !"content".equals(state(layout)));
        return state(layout);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** The page of this class that the recreated screen's fragment manager restored. */
    static <T> T restored(FragmentActivity a, Class<T> page) {
        // Returns the first fragment of the class that the fragment manager holds, or null when
        // none was restored.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return page.cast(f);
        return null;
    }

    static String started(Activity a) {
        // Each call takes the next intent off the shadow's queue of started activities. With none
        // left, getComponent is called on null and the test fails.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String toast() {
        // Null until any toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T open(Activity from, String type, String id, Class<T> screen) throws Exception {
        // The navigator starts a screen from `from`; follow hands back that screen as the given
        // class.
        ArticleNavigator.open(from, type, id);
        return TestSupport.follow(from, screen);
    }

    ArticleDetailActivity article(MainActivity main, String title) throws Exception {
        // Opens the detail screen by tapping the article's title in the home list.
        tap(main, title);
        ArticleDetailActivity detail = TestSupport.follow(main, ArticleDetailActivity.class);
        // Fields such as the comment bar are only meaningful once the article has arrived, so
        // callers get the screen only after that.
        TestSupport.waitFor(() -> detail.article != null);
        return detail;
    }

    @Test
    public void homeArticleShowsItsPageWithLikeCollectAndShare() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        ArticleDetailActivity detail = article(main, "市区新建三座城市公园");
        // The page URL is the backend base plus page/article with the article id, here a1.
        assertEquals(backend.base + "page/article?articleid=a1", shadowOf(detail.webView).getLastLoadedUrl());
        // The WebView must refuse mixed content, so http resources never load into the https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, detail.webView.getSettings().getMixedContentMode());
        // Both counts come from the backend's data for a1: 2 likes and 2 comments.
        assertEquals("2", text(detail.commentLayout.likeCount));
        assertEquals("2", text(detail.commentLayout.commentCount));
        assertFalse(detail.commentLayout.isLike);

        // Logging in first makes the like click go to the server instead of starting the login
        // screen; the count then goes from 2 to 3.
        login("token-u1");
        detail.commentLayout.likeLayout.performClick();
        TestSupport.waitFor(() -> detail.commentLayout.isLike);
        assertEquals("3", text(detail.commentLayout.likeCount));
        detail.commentLayout.collection.performClick();
        TestSupport.waitFor(() -> detail.commentLayout.collected);
        assertEquals("收藏成功", toast());

        detail.commentLayout.share.performClick();
        // The share button opens a popup window, so its buttons are found through the
        // application's latest popup, not the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_system).performClick();
        // The system share wraps the real intent in a chooser; the inner intent travels in
        // EXTRA_INTENT.
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text is the title, a space, then the article URL with &share=1 appended.
        assertEquals("市区新建三座城市公园 " + backend.base + "page/article?articleid=a1&share=1", shared.getStringExtra(Intent.EXTRA_TEXT));
        detail.commentLayout.share.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.font_large).performClick();
        // Choosing the large font stores "large" under FONT_KEY in SpUtils.
        assertEquals("large", SpUtils.getString(detail, BaseWebViewActivity.FONT_KEY, null));

        // A second detail screen for the same article shows 3 likes and both flags set, so that
        // state came back from the server.
        ArticleDetailActivity again = article(main, "市区新建三座城市公园");
        assertEquals("3", text(again.commentLayout.likeCount));
        assertTrue(again.commentLayout.isLike && again.commentLayout.collected);
    }

    @Test
    public void articleBarFollowsFlagsUserAndServer() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        ArticleDetailActivity detail = article(main, "市区新建三座城市公园");
        // Without a logged-in user the like click starts LoginActivity and sends no request.
        detail.commentLayout.likeLayout.performClick();
        assertEquals(LoginActivity.class.getName(), started(detail));
        // A login screen closed without logging in makes the detail page run JavaScript containing
        // cancelLogin in its WebView.
        Robolectric.buildActivity(LoginActivity.class).setup().destroy();
        assertTrue(shadowOf(detail.webView).getLastEvaluatedJavascript().contains("cancelLogin"));

        login("token-u1");
        // A like row for u1 on a1 already exists, so the server refuses the like: the toast says
        // it is already liked and the count stays 2.
        JsonObject like = new Gson().fromJson("{\"userid\":\"u1\",\"type\":\"1\",\"targetid\":\"a1\"}", JsonObject.class);
        backend.array("likes").add(like);
        detail.commentLayout.likeLayout.performClick();
        TestSupport.waitFor(() -> "已点赞".equals(toast()));
        assertEquals("2", text(detail.commentLayout.likeCount));

        // For this article the bar stays visible, but like and comment are hidden while share
        // remains.
        ArticleDetailActivity noLike = article(main, "全市中小学秋季开学");
        assertEquals(View.VISIBLE, noLike.commentLayout.getVisibility());
        assertEquals(View.GONE, noLike.commentLayout.likeLayout.getVisibility());
        assertEquals(View.GONE, noLike.commentLayout.commentButton.getVisibility());
        assertEquals(View.VISIBLE, noLike.commentLayout.share.getVisibility());
        // Article ro1 of type "1" opened through the navigator hides the whole bar.
        ArticleDetailActivity readOnly = open(main, "1", "ro1", ArticleDetailActivity.class);
        TestSupport.waitFor(() -> readOnly.article != null);
        assertEquals(View.GONE, readOnly.commentLayout.getVisibility());
    }

    @Test
    public void takenDownArticleShowsOfflineOrInPreviewEmpty() throws Exception {
        // The extra "article" carries the id; off1 is taken down, so the offline page shows and no
        // URL is ever loaded.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("article", "off1")).setup().get();
        assertEquals(OFFLINE, stateShown(detail.statefulLayout));
        assertNull(shadowOf(detail.webView).getLastLoadedUrl());

        // With preview set, the same taken-down article shows the article_offline string instead
        // of the offline page.
        ArticleDetailActivity preview = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("article", "off1").putExtra("preview", true)).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.article_offline), stateShown(preview.statefulLayout));
    }

    @Test
    public void linkOpeningNewWindowShowsInWebViewActivity() throws Exception {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("article", "a1")).setup().get();
        // onCreateWindow receives a message carrying this transport and puts the new window's
        // WebView into it.
        WebView.WebViewTransport transport = detail.webView.new WebViewTransport();
        detail.chromeClient.onCreateWindow(detail.webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        String link = backend.base + "files/guide.html";
        // The new window's client intercepts the link, so it opens in WebViewActivity rather than
        // in the popup view.
        shadowOf(transport.getWebView()).getWebViewClient().shouldOverrideUrlLoading(transport.getWebView(), link);
        WebViewActivity page = TestSupport.follow(detail, WebViewActivity.class);
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());
        // A WebViewActivity started with no extras has nothing to load and shows the "暂无数据" state.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("暂无数据", state(empty.statefulLayout));
    }

    @Test
    public void commentPostedOnCommentPageIsCountedNextTime() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        ArticleDetailActivity detail = article(main, "市区新建三座城市公园");
        detail.commentLayout.commentButton.performClick();
        NewsCommentsActivity comments = TestSupport.follow(detail, NewsCommentsActivity.class);
        // The comments page URL carries the target type 1 and the target id a1.
        assertEquals(backend.base + "page/comments?type=1&targetid=a1", shadowOf(comments.webView).getLastLoadedUrl());
        assertEquals("2", text(comments.commentLayout.commentCount));

        login("token-u1");
        // Leading and trailing spaces around the text do not block sending once logged in.
        comments.commentLayout.comment_txt.setText(" 公园什么时候开放？ ");
        comments.commentLayout.send.performClick();
        // After a successful post the count goes from 2 to 3, the toast says the comment awaits
        // review, and the input is cleared.
        TestSupport.waitFor(() -> "3".equals(text(comments.commentLayout.commentCount)));
        assertEquals("评论成功，等待审核", toast());
        assertEquals("", text(comments.commentLayout.comment_txt));
        // A new detail screen for the article reads 3 comments from the server.
        assertEquals("3", text(article(main, "市区新建三座城市公园").commentLayout.commentCount));
    }

    @Test
    public void commentRefusalsReachTheUser() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        ArticleDetailActivity detail = article(main, "市区新建三座城市公园");
        // Whitespace-only text is refused with a toast before any login check, since no user is
        // logged in here.
        detail.commentLayout.comment_txt.setText("   ");
        detail.commentLayout.send.performClick();
        assertEquals("评论内容不能为空", toast());
        detail.commentLayout.comment_txt.setText("好");
        detail.commentLayout.send.performClick();
        // Non-empty text without a user starts the login screen instead of posting.
        assertEquals(LoginActivity.class.getName(), started(detail));

        // The server rejects this token: the toast asks to log in and the count stays 2.
        login("expired-token");
        detail.commentLayout.send.performClick();
        TestSupport.waitFor(() -> "请先登录".equals(toast()));
        assertEquals("2", text(detail.commentLayout.commentCount));
    }

    @Test
    public void outLinkTabLoadsItsAddressOrShowsEmpty() throws Exception {
        String link = backend.base + "files/guide.html";
        // Each extra string is a menu entry in JSON; type 4 with outside_url makes an out-link
        // tab, and the second entry has no address.
        MainActivity main = TestSupport.startMain(backend,
                "{\"menuid\":\"m_link\",\"name\":\"办事\",\"type\":4,\"isuse\":true,\"outside_url\":\"" + link + "\"}",
                "{\"menuid\":\"m_none\",\"name\":\"空链\",\"type\":4,\"isuse\":true}");
        // Tabs are held in menu order, so index 0 is the first entry.
        OutLinkFragment tab = (OutLinkFragment) main.fragments.get(0);
        assertEquals("办事", text(tab.titleView));
        assertEquals(link, shadowOf(tab.webView).getLastLoadedUrl());
        main.secondlayout.performClick();
        // Lets the tab switch and any delayed work finish before the second tab is read.
        pass(1000);
        OutLinkFragment empty = (OutLinkFragment) main.fragments.get(1);
        assertEquals("暂无内容", state(empty.statefulLayout));
        // A tab without an address shows "暂无内容" and loads nothing.
        assertNull(shadowOf(empty.webView).getLastLoadedUrl());

        // The system recreates the screen: the restored tab keeps its title and address.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity, so the tab must come back from saved state
        // through the fragment manager.
        again.recreate();
        OutLinkFragment restored = restored(again.get(), OutLinkFragment.class);
        assertEquals("办事", text(restored.titleView));
        assertEquals(link, shadowOf(restored.webView).getLastLoadedUrl());
    }

    @Test
    public void outLinkChannelOfMatrixMenuLoadsItsAddress() throws Exception {
        // A type 1 menu with the matrix template shows a grid from which "办事大厅" opens a channel
        // screen.
        MainActivity main = TestSupport.startMain(backend, "{\"menuid\":\"m_matrix\",\"name\":\"矩阵\",\"type\":1,\"menu_templateid\":\"matrix\",\"isuse\":true}");
        tap(main, "办事大厅");
        ChannelDetailActivity channel = TestSupport.follow(main, ChannelDetailActivity.class);
        // The channel's first page is an out-link page loading guide.html from the backend.
        OutLinkChannelFragment page = (OutLinkChannelFragment) channel.fragments.get(0);
        assertEquals(backend.base + "files/guide.html", shadowOf(page.webView).getLastLoadedUrl());

        // A page asking for the location gets it only when the user allows, and only this once.
        Boolean[] granted = new Boolean[2];
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(backend.base,
                (origin, allow, retain) -> { granted[0] = allow; granted[1] = retain; });
        // The prompt only shows a dialog; no answer is given until the user chooses.
        assertNull(granted[0]);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs tasks the dialog's click posted to the main looper, so the callback has run before
        // the check.
        pass(0);
        // Denying gives allow false and retain false, so the page is not remembered and will ask
        // again.
        assertEquals(Arrays.asList(false, false), Arrays.asList(granted));

        // The system recreates the screen: the restored page keeps its address.
        ActivityController<ChannelDetailActivity> again = Robolectric.buildActivity(ChannelDetailActivity.class, channel.getIntent()).setup();
        again.recreate();
        OutLinkChannelFragment restored = restored(again.get(), OutLinkChannelFragment.class);
        assertEquals(backend.base + "files/guide.html", shadowOf(restored.webView).getLastLoadedUrl());
    }

    @Test
    public void pictureAnswerThatArrivesAfterTheLinkPageClosedIsDropped() throws Exception {
        MainActivity main = TestSupport.startMain(backend,
                "{\"menuid\":\"m_link\",\"name\":\"办事\",\"type\":4,\"isuse\":true,\"outside_url\":\"" + backend.base + "files/guide.html\"}",
                "{\"menuid\":\"m_matrix\",\"name\":\"矩阵\",\"type\":1,\"menu_templateid\":\"matrix\",\"isuse\":true}");
        tap(main, "办事大厅");
        // The channel screen is built from the intent that the tap started, and a second main
        // screen is built alongside it.
        ActivityController<ChannelDetailActivity> channel = Robolectric.buildActivity(ChannelDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        Throwable[] crash = new Throwable[1];
        // Catches exceptions thrown on any thread that has no handler of its own, so a crash in
        // background work fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The picture's server takes the request and answers only once both pages are closed.
        try (ServerSocket pictures = new ServerSocket(0)) {
            List<Socket> held = new CopyOnWriteArrayList<>();
            // Accepts connections and holds them open without answering; closing the server socket
            // ends the loop through IOException.
            new Thread(() -> {
                try {
                    while (true) held.add(pictures.accept());
                } catch (IOException closed) {
                    // the test closed the server
                }
            }).start();
            // Posts a picture URL on the local server to EventBus subscribers.
            EventBus.getDefault().post(new OpenBottomEvent("http://localhost:" + pictures.getLocalPort() + "/qr.png"));
            // The test waits until three connections are held before closing both pages.
            TestSupport.waitFor(() -> held.size() == 3);
            channel.pause().stop().destroy();
            tab.pause().stop().destroy();
            // Closing the server and every held socket only after both pages are destroyed makes
            // the pending requests fail while no page is left to take the answer.
            pictures.close();
            for (Socket socket : held) socket.close();
        }
        // Real time for background threads to see the failure, then the main looper runs anything
        // they posted.
        Thread.sleep(1000);
        pass(100);
        // Restores the default handler so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    @Test
    public void hotListFromArticlePagePagesSearchesAndOpensEntries() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        ArticleDetailActivity detail = article(main, "市区新建三座城市公园");
        ((JsBridge) shadowOf(detail.webView).getJavascriptInterface("_dsbridge")).openHotList(null);
        TimeReBangActivity hot = TestSupport.follow(detail, TimeReBangActivity.class);
        pass(1000);
        // The first page holds 10 entries, the first being the article just opened.
        TestSupport.waitFor(() -> hot.list.size() == 10);
        assertEquals("市区新建三座城市公园", hot.list.get(0).getTitle());
        assertFalse(hot.isLastPage);
        hot.loadNextPage();
        // The second page adds 7 rows, for 17 in all; it is shorter than a full page of 10, so it
        // is marked as the last.
        TestSupport.waitFor(() -> hot.list.size() == 17);
        assertTrue(hot.isLastPage);
        // Loading more after the last page does nothing, so pageNum stays 2.
        hot.loadNextPage();
        assertEquals(2, hot.pageNum);
        hot.refresh();
        // Refresh starts over and leaves only the first page of 10.
        TestSupport.waitFor(() -> hot.list.size() == 10);

        hot.searchInput.setText("没有这条");
        hot.searchButton.performClick();
        TestSupport.waitFor(() -> hot.list.isEmpty());
        // A search with no match empties the list and shows "没有找到相关内容".
        assertEquals("没有找到相关内容", state(hot.statefulLayout));
        hot.searchInput.setText("外链");
        hot.searchButton.performClick();
        tap(hot, "外链：市政府门户");
        // The matching out-link entry opens OutLinkDetailActivity, which shows the entry's title
        // and loads its external address.
        OutLinkDetailActivity link = TestSupport.follow(hot, OutLinkDetailActivity.class);
        TestSupport.waitFor(() -> link.article != null);
        assertEquals("外链：市政府门户", text(link.title));
        assertEquals(backend.base + "files/guide.html", shadowOf(link.webView).getLastLoadedUrl());
    }

    @Test
    public void hotListFailureShowsOfflineOnRefreshAndToastsOnMore() throws Exception {
        TimeReBangActivity hot = Robolectric.buildActivity(TimeReBangActivity.class).setup().get();
        pass(1000);
        TestSupport.waitFor(() -> hot.list.size() == 10);
        // The original route is saved so the finally block can put it back for later tests.
        Backend.Route route = backend.routes.get("app/news/hotList");
        backend.route("app/news/hotList", req -> {
            // Every hot-list request now fails with this message.
            throw new Backend.Fail("服务器繁忙");
        });
        try {
            hot.loadNextPage();
            TestSupport.waitFor(() -> "服务器繁忙".equals(toast()));
            // A failed next page only toasts the message and keeps the 10 rows already shown.
            assertEquals(10, hot.list.size());
            hot.refresh();
            // A failed refresh replaces the list with the offline page.
            assertEquals(OFFLINE, stateShown(hot.statefulLayout));
        } finally {
            backend.route("app/news/hotList", route);
        }
    }

    @Test
    public void pushTapOpensItsArticleAndFinishes() throws Exception {
        PushTransferActivity push = Robolectric.buildActivity(PushTransferActivity.class, new Intent()
                .putExtra("JMessageExtra", "{\"n_extras\":{\"content_type\":\"1\",\"articleid\":\"a1\"}}")).setup().get();
        assertTrue(push.isFinishing());
        ArticleDetailActivity detail = TestSupport.follow(push, ArticleDetailActivity.class);
        TestSupport.waitFor(() -> detail.article != null);
        assertEquals(backend.base + "page/article?articleid=a1", shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void pushPayloadFromUriOrWithoutExtras() throws Exception {
        String maker = Build.MANUFACTURER;
        // Setting the manufacturer through reflection makes the push screen read its payload from
        // the intent's data URI instead of the extra.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        try {
            PushTransferActivity push = Robolectric.buildActivity(PushTransferActivity.class, new Intent()
                    .setData(Uri.parse("{\"n_extras\":{\"content_type\":\"6\",\"articleid\":\"live1\"}}"))).setup().get();
            // Content type 6 opens LiveDetailActivity with the article id from the payload.
            assertEquals("live1", TestSupport.follow(push, LiveDetailActivity.class).articleid);
        } finally {
            // Restores the real manufacturer so later tests see the original value.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
        PushTransferActivity empty = Robolectric.buildActivity(PushTransferActivity.class,
                new Intent().putExtra("JMessageExtra", "{}")).setup().get();
        ArticleDetailActivity detail = TestSupport.follow(empty, ArticleDetailActivity.class);
        assertEquals(OFFLINE, stateShown(detail.statefulLayout));
        assertEquals("", detail.articleid);
    }

    @Test
    public void navigatorOpensEachContentTypeOnItsScreen() throws Exception {
        // A plain activity serves as the starting point, so only the navigator's intent is tested.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Class<?>[] screens = {ArticleDetailActivity.class, VideoOrAudioDetailActivity.class, VideoOrAudioDetailActivity.class,
                VideoOrAudioDetailActivity.class, VideoOrAudioDetailActivity.class, LiveDetailActivity.class,
                OutLinkDetailActivity.class, ArticleDetailActivity.class, ArticleDetailActivity.class};
        // Types pair index by index with screens: 1, 9 and the string "null" open the article
        // screen, 2 to 5 the video or audio screen, 6 live and 7 out-link.
        String[] types = {"1", "2", "3", "4", "5", "6", "7", "9", "null"};
        for (int i = 0; i < types.length; i++) {
            ArticleNavigator.open(from, types[i], "x" + i);
            Intent intent = shadowOf(from).getNextStartedActivity();
            // The type is passed as the failure message so a mismatch names the type that broke.
            assertEquals(types[i], screens[i].getName(), intent.getComponent().getClassName());
            // Every screen receives the id in the same "article" extra.
            assertEquals("x" + i, intent.getStringExtra("article"));
        }
    }
}
