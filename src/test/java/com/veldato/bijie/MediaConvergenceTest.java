/*
 * Robolectric tests of the media tab and the screens it opens, run against a fake Backend whose
 * JSON data the tests read and edit. Each test starts MainActivity with a single menu entry, so
 * the page under test is fragment 0 of main.fragments, then drives views by id and reads what is
 * shown through texts. The helpers row, click, waitCount and loadMore wrap the RecyclerView and
 * SmartRefreshLayout steps, and back hands a child screen's result to main, so main must be set by
 * mediaTab or startMain first. Assertions compare newline-joined visible texts, so any change in
 * view order or visibility changes the expected strings.
 */
package com.veldato.bijie;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.activity.HeadLinePostActivity;
import com.veldato.bijie.activity.HeadLineSmallVideo;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.MyMediaSubscribeActivity;
import com.veldato.bijie.activity.RecommendSubscribeActivity;
import com.veldato.bijie.activity.SubDetailArticleActivity;
import com.veldato.bijie.fragment.HomeListLikeFragment;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.module.common.Model.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import common.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifier fixes the screen size every layout in these tests is measured against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MediaConvergenceTest {
    /**
     * mediaTab casts fragment 0 to MediaConvergenceFragment, so this entry has to be the only menu
     * entry and has to produce that fragment.
     */
    static final String MEDIA = "{\"menuid\":\"m_media\",\"name\":\"融媒\",\"type\":5,\"isuse\":true}";
    /**
     * A new Backend per test from setUp; tests read backend.data to check what the server stored.
     */
    Backend backend;
    /**
     * Set by mediaTab or by a direct startMain; back delivers results to it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    /**
     * The token is set before startMain because the tab's first requests use Constant.usertoken:
     * the tests pass token-u1 for the first user, an empty token for a guest and token-expired for
     * a refusal.
     */
    MediaConvergenceFragment mediaTab(String token) throws Exception {
        Constant.usertoken = token;
        main = TestSupport.startMain(backend, MEDIA);
        return (MediaConvergenceFragment) main.fragments.get(0);
    }

    /** The texts of the shown text views under view, one a line. */
    static String texts(View view) {
        // Depth-first with the parent before its children, so the lines follow view-tree order,
        // and every line, the last included, ends in a newline, as the expected strings do.
        // isShown also checks ancestors, so a hidden subtree adds nothing even though its children
        // are still visited.
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row at position of the list, scrolled into view. */
    static View row(View root, int listId, int position) throws Exception {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        // scrollToPosition only asks for the scroll; the holder exists after the next layout pass,
        // and reading it before that gives null.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view inside the row, such as its subscribe button, not the row itself.
     */
    static void click(View root, int listId, int position, int viewId) throws Exception {
        row(root, listId, position).findViewById(viewId).performClick();
    }

    /**
     * The count must match exactly, so waiting for the same count again after a load-more shows
     * that no rows were added.
     */
    static void waitCount(View root, int listId, int count) throws Exception {
        RecyclerView list = root.findViewById(listId);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * Runs main-looper tasks due within the next 500 ms of virtual time, so delayed steps of the
     * refresh layout run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * autoLoadMore starts the load-more as if the user had pulled up, and idle lets its delayed
     * steps run.
     */
    static void loadMore(View root, int layoutId) {
        ((SmartRefreshLayout) root.findViewById(layoutId)).autoLoadMore();
        idle();
    }

    /**
     * Goes through the fragment's host activity, which is where activities started from the
     * fragment are recorded.
     */
    static <T extends Activity> T follow(Fragment from, Class<T> expected) throws Exception {
        return TestSupport.follow(from.getActivity(), expected);
    }

    @Test
    public void mediaTabShowsSubscriptionsAndTheirArticlesPageByPage() throws Exception {
        MediaConvergenceFragment f = mediaTab("token-u1");
        View root = f.getView();
        // The first page of the subscription feed holds 5 articles.
        waitCount(root, R.id.media_article_list, 5);
        String shown = texts(root);
        // The channel list shows the three type names, then one subscribed entry and one not yet
        // subscribed.
        assertTrue(shown, shown.contains("政务\n媒体\n生活\n市政府发布\n本市政府权威信息发布\n已订阅\n市公安\n平安城市 警民同心\n+ 订阅"));
        assertEquals("小视频：街头快闪\n城市日报  2024-05-08 20:00\n", texts(row(root, R.id.media_article_list, 0)));
        // The second page brings the list to 10.
        loadMore(root, R.id.artcle_loadmore);
        waitCount(root, R.id.media_article_list, 10);
        assertEquals("全市重点项目集中开工\n市政府发布  2024-05-01 09:00\n", texts(row(root, R.id.media_article_list, 9)));
        // A third load-more adds nothing, so the count stays at 10.
        loadMore(root, R.id.artcle_loadmore);
        waitCount(root, R.id.media_article_list, 10);

        // Subscribing to the second channel reloads the feed back to its first page of 5, and the
        // server appends s2 to u1's list.
        click(root, R.id.media_channel_list, 1, R.id.sub_button);
        waitCount(root, R.id.media_article_list, 5);
        TestSupport.waitFor(() -> texts(root).contains("市公安\n平安城市 警民同心\n已订阅"));
        assertEquals("[\"s1\",\"s4\",\"s8\",\"s2\"]", backend.data.getAsJsonObject("userSubs").get("u1").toString());

        // Choosing the second type in the top list swaps the channel list to that type's
        // subscriptions.
        row(root, R.id.mTopRecycleView, 1).performClick();
        TestSupport.waitFor(() -> texts(root.findViewById(R.id.media_channel_list)).equals("城市日报\n本地新闻第一现场\n已订阅\n城市晚报\n晚间新闻与评论\n+ 订阅\n"));
    }

    @Test
    public void guestSubscriptionsStayOnTheDeviceLessTheFailedOnes() throws Exception {
        // Stores a device subscription to s8 before start; the guest load leaves the stored list
        // as an empty array.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "UserSubList", "[{\"subscriptionid\":\"s8\",\"name\":\"旧版资讯\"}]");
        // The empty token makes the tab work as a guest, keeping subscriptions in SpUtils instead
        // of on the server.
        MediaConvergenceFragment f = mediaTab("");
        View root = f.getView();
        TestSupport.waitFor(() -> texts(root).contains("还没有订阅，点击刷新"));
        assertEquals("[]", SpUtils.getString(f.getContext(), "UserSubList"));
        // A guest subscription fills the feed, removes the empty prompt and is written to the
        // device list.
        click(root, R.id.media_channel_list, 0, R.id.sub_button);
        waitCount(root, R.id.media_article_list, 5);
        assertFalse(texts(root).contains("还没有订阅"));
        assertTrue(SpUtils.getString(f.getContext(), "UserSubList").contains("\"subscriptionid\":\"s1\""));
    }

    @Test
    public void refusalReachesTheUser() throws Exception {
        // The expired token makes the server refuse: its message reaches a toast and the page
        // shows the network_error string.
        MediaConvergenceFragment f = mediaTab("token-expired");
        TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(f.getView()).contains(f.getString(R.string.network_error)));
    }

    @Test
    public void mediaChannelPageShowsMySubscriptionsAndTheSelectedOnesArticles() throws Exception {
        // Adds a default channel under menu m_ll, so the list-like home below shows that channel's
        // page as its first child fragment.
        backend.data.getAsJsonArray("channels").add(new JsonParser().parse("{\"channelid\":\"c_media\",\"channel_name\":\"订阅\",\"content_type\":3,\"menuid\":\"m_ll\",\"channel_typeid\":\"t\",\"default\":true}"));
        // The two device subscriptions, s1 and s4, become the two entries of the top list.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "UserSubList", "[{\"subscriptionid\":\"s1\",\"name\":\"市政府发布\"},{\"subscriptionid\":\"s4\",\"name\":\"城市日报\"}]");
        main = TestSupport.startMain(backend, "{\"menuid\":\"m_ll\",\"name\":\"列表\",\"type\":1,\"menu_templateid\":\"listlike\",\"isuse\":true}");
        HomeListLikeFragment home = (HomeListLikeFragment) main.fragments.get(0);
        // The channel page is added as a child fragment later, so the wait covers both the
        // fragment and its view to avoid a null root.
        TestSupport.waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty() && home.getChildFragmentManager().getFragments().get(0).getView() != null);
        View root = home.getChildFragmentManager().getFragments().get(0).getView();
        waitCount(root, R.id.channel_article_list, 5);
        waitCount(root, R.id.mTopRecycleView, 2);
        assertEquals("公共文化场馆延长开放时间\n市政府发布  2024-05-07 09:00\n", texts(row(root, R.id.channel_article_list, 0)));
        // Selecting the second subscription limits the articles to that source's 3.
        row(root, R.id.mTopRecycleView, 1).performClick();
        waitCount(root, R.id.channel_article_list, 3);
        assertEquals("小视频：街头快闪\n城市日报  2024-05-08 20:00\n", texts(row(root, R.id.channel_article_list, 0)));
    }

    /** Hands the result of the screen that from started back to the main screen. */
    void back(Activity from) {
        // from.getIntent() is the request main started, so receiveResult routes the screen's
        // result code to the matching request; the data intent is null, so main can act only on
        // the code.
        from.finish();
        shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), null);
    }

    @Test
    public void subscriptionScreensChangeWhatTheServerReturnsNext() throws Exception {
        MediaConvergenceFragment f = mediaTab("token-u1");
        View root = f.getView();
        waitCount(root, R.id.media_article_list, 5);
        // media_more opens the recommend screen, which lists three types and three subscriptions.
        root.findViewById(R.id.media_more).performClick();
        RecommendSubscribeActivity recommend = follow(f, RecommendSubscribeActivity.class);
        View r = recommend.getWindow().getDecorView();
        waitCount(r, R.id.recommend_sub_list, 3);
        assertEquals("政务\n媒体\n生活\n", texts(r.findViewById(R.id.recommend_type_list)));
        // Subscribing from the recommend list flips that row to subscribed, and the first row
        // stays subscribed.
        click(r, R.id.recommend_sub_list, 1, R.id.sub_button);
        TestSupport.waitFor(() -> texts(r.findViewById(R.id.recommend_sub_list)).equals("市政府发布\n已订阅\n市公安\n已订阅\n市教育局\n+ 订阅\n"));
        // Once the result reaches main, the tab's channel list shows the new subscription as well.
        back(recommend);
        TestSupport.waitFor(() -> texts(root).contains("市公安\n平安城市 警民同心\n已订阅"));

        root.findViewById(R.id.media_mine).performClick();
        MyMediaSubscribeActivity mine = follow(f, MyMediaSubscribeActivity.class);
        View m = mine.getWindow().getDecorView();
        waitCount(m, R.id.my_sub_list, 3);
        // u1's server list holds s8, which this screen shows in the failure list rather than in
        // my_sub_list with the other three.
        TestSupport.waitFor(() -> texts(m.findViewById(R.id.my_failure_list)).startsWith("旧版资讯"));
        assertTrue(texts(m).contains("市政府发布\n本市政府权威信息发布\n已订阅\n市公安\n平安城市 警民同心\n已订阅\n城市日报"));
        // Unsubscribing the first row removes s1 from u1's list on the server.
        click(m, R.id.my_sub_list, 0, R.id.sub_button);
        TestSupport.waitFor(() -> texts(m).contains("市政府发布\n本市政府权威信息发布\n+ 订阅"));
        assertEquals("[\"s4\",\"s8\",\"s2\"]", backend.data.getAsJsonObject("userSubs").get("u1").toString());

        back(mine);
        // After returning, the tab shows s1 as not subscribed and drops its articles, so row 2 now
        // comes from another source.
        TestSupport.waitFor(() -> texts(root).contains("市政府发布\n本市政府权威信息发布\n+ 订阅"));
        TestSupport.waitFor(() -> !texts(root.findViewById(R.id.media_article_list)).contains("市政府发布  "));
        assertEquals("图说：城市新地标\n城市日报  2024-05-06 12:00\n", texts(row(root, R.id.media_article_list, 2)));
    }

    @Test
    public void subscriptionArticlesComePageByPage() throws Exception {
        // This test reaches the screens through main directly instead of through the fragment.
        mediaTab("token-u1").getView().findViewById(R.id.media_more).performClick();
        RecommendSubscribeActivity recommend = TestSupport.follow(main, RecommendSubscribeActivity.class);
        View r = recommend.getWindow().getDecorView();
        waitCount(r, R.id.recommend_sub_list, 3);
        // Tapping a recommend row opens that subscription's own article list.
        row(r, R.id.recommend_sub_list, 0).performClick();
        SubDetailArticleActivity detail = TestSupport.follow(recommend, SubDetailArticleActivity.class);
        View d = detail.getWindow().getDecorView();
        // The first page holds 5 articles; the second adds 2, making 7, of which row 6 is the
        // last.
        waitCount(d, R.id.sub_detail_list, 5);
        loadMore(d, R.id.sub_detail_refresh);
        waitCount(d, R.id.sub_detail_list, 7);
        assertEquals("全市重点项目集中开工\n市政府发布  2024-05-01 09:00\n", texts(row(d, R.id.sub_detail_list, 6)));
        // After the last page the layout does not start another auto load-more.
        assertFalse(((SmartRefreshLayout) d.findViewById(R.id.sub_detail_refresh)).autoLoadMore());
        // autoRefresh is retried until it starts; the refresh goes back to the first page of 5.
        TestSupport.waitFor(((SmartRefreshLayout) d.findViewById(R.id.sub_detail_refresh))::autoRefresh);
        waitCount(d, R.id.sub_detail_list, 5);
    }

    @Test
    public void headlinePostsAndSmallVideosOpenFromTheArticles() throws Exception {
        MediaConvergenceFragment f = mediaTab("token-u1");
        View root = f.getView();
        waitCount(root, R.id.media_article_list, 5);
        // Row 3 is a picture post: title, source line and body text, with two pictures.
        row(root, R.id.media_article_list, 3).performClick();
        HeadLinePostActivity post = follow(f, HeadLinePostActivity.class);
        assertEquals("图说：城市新地标\n城市日报  2024-05-06 12:00\n新建成的城市公园向市民开放。\n", texts((View) post.findViewById(R.id.post_title).getParent()));
        assertEquals(2, ((ViewGroup) post.findViewById(R.id.post_pictures)).getChildCount());

        // Row 1 is a video article, which opens HeadLinePostActivity as well but plays in its
        // videoplay view under the article title.
        row(root, R.id.media_article_list, 1).performClick();
        StandardGSYVideoPlayer player = follow(f, HeadLinePostActivity.class).findViewById(R.id.videoplay);
        TestSupport.waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("视频：晚高峰实况", player.getTitleTextView().getText().toString());

        // Row 0 is a small video and opens HeadLineSmallVideo.
        row(root, R.id.media_article_list, 0).performClick();
        StandardGSYVideoPlayer small = follow(f, HeadLineSmallVideo.class).findViewById(R.id.small_videoplay);
        TestSupport.waitFor(() -> small.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Without v3 on the server, opening row 0 again shows a toast and leaves the player in its
        // normal state.
        backend.data.getAsJsonObject("videos").remove("v3");
        row(root, R.id.media_article_list, 0).performClick();
        StandardGSYVideoPlayer missing = follow(f, HeadLineSmallVideo.class).findViewById(R.id.small_videoplay);
        TestSupport.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, missing.getCurrentState());
    }
}
