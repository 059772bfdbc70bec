/*
 * Robolectric tests of the on-demand video screens: the channel row on the main screen's second
 * tab, a channel's paged video list, the detail screen with playback, likes, comments and sharing,
 * and the channel editor. Each test starts from the backend made in setUp with a logged-in user
 * and token. It drives the screens through clicks and polls with waitFor until the asynchronous
 * loads settle. It then checks both the shown views and the arrays the backend stored. The static
 * helpers lay lists out so their view holders exist, read texts, and report a StatefulLayout's
 * state text or "content".
 */
package com.veldato.bijie;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.bijie.activity.DemandDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.fragment.VideoandLiveFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.DemandModel;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.views.StatefulLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.common.base.api.DemandFavoriteApi;
import backend.Backend;

import static com.veldato.bijie.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so activities, the main looper, toasts and popups are simulated in the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {
    /**
     * A new backend for each test; tests read its stored arrays (demandFavorites, demandComments,
     * demandSubscriptions) and swap its routes.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // A non-null user with a token counts as logged in; the last test breaks each of the two
        // separately to reach the refusal and the login screen.
        Constant.user = new User();
        Constant.usertoken = "token-u1";
    }

    @After
    public void tearDown() {
        // DemandFavoriteApi is reached statically, so its state outlives the test instance and is
        // cleared after each test.
        DemandFavoriteApi.clear();
    }

    /**
     * Builds and sets up the channel list for one channel id passed as the "channelid" extra,
     * without going through the main screen. Its load runs asynchronously, so callers wait on
     * demandItems or the state text.
     */
    static DemandChildActivity channel(String channelid) {
        return Robolectric.buildActivity(DemandChildActivity.class, new Intent(RuntimeEnvironment.getApplication(), DemandChildActivity.class).putExtra("channelid", channelid)).setup().get();
    }

    static View item(RecyclerView list, int position, int id) {
        // Measures and lays the list out on a 1080 by 10000 area so holders for the first rows are
        // bound; without a layout findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row view, which tests click to open the row.
        return id == 0 ? view : view.findViewById(id);
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock on by ms, running delayed work posted in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String state(StatefulLayout layout) {
        // A null stateView means the layout never showed a state page, so it also counts as
        // "content".
        return layout.stateView != null && layout.stateView.getVisibility() == View.VISIBLE ? text(layout.stateText) : "content";
    }

    ViewGroup row(MainActivity main, int count) throws Exception {
        // Switches to the second bottom tab, then waits until the demandChannels row has exactly
        // count children: 1 before a subscription, 2 after one.
        main.secondlayout.performClick();
        ViewGroup row = ((VideoandLiveFragment) main.fragments.get(1)).demandChannels;
        waitFor(() -> row.getChildCount() == count);
        return row;
    }

    @Test
    public void videoTabOpensAChannelWhoseVideoPlaysAndTakesLikeCommentAndShare() throws Exception {
        MainActivity main = startMain(backend);
        row(main, 1).getChildAt(0).performClick();
        DemandChildActivity child = follow(main, DemandChildActivity.class);
        assertEquals("新闻点播", text(child.findViewById(R.id.title)));
        // The first load gives 11 items; the next test shows that load more brings this channel to
        // 13.
        waitFor(() -> child.demandItems.size() == 11);
        RecyclerView list = child.findViewById(R.id.rv_list);
        assertEquals("今日要闻", text(item(list, 0, R.id.tv_title)));
        // Like counts come from the backend; item 0 starts at 2, so the detail's like below must
        // show 3.
        assertEquals("2", text(item(list, 0, R.id.tv_like)));
        assertEquals("1", text(item(list, 1, R.id.tv_like)));
        item(list, 0, 0).performClick();
        DemandDetailActivity detail = follow(child, DemandDetailActivity.class);
        // The detail is ready only when both its two comments and its own data have loaded.
        waitFor(() -> DemandDetailActivity.getCommentList(detail).size() == 2 && DemandDetailActivity.isDataLoaded(detail));
        assertEquals("今日要闻：节目简介。", text(detail.findViewById(R.id.content)));
        assertTrue(text(((ViewGroup) detail.findViewById(R.id.comment_list)).getChildAt(0)).endsWith("置顶的好节目"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, detail.videoPlayer.getCurrentState());
        assertEquals(View.GONE, DemandDetailActivity.getCoverView(detail).getVisibility());

        // The count updates on screen at once; the request is checked separately by waiting for
        // demandFavorites to grow to 5.
        detail.findViewById(R.id.iv_like).performClick();
        assertEquals("3", text(detail.findViewById(R.id.tv_like)));
        waitFor(() -> backend.array("demandFavorites").size() == 5);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好看");
        detail.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Runs delayed main-looper work after the success toast, after which the comment list is
        // expected to hold the new third comment.
        idle(500);
        waitFor(() -> DemandDetailActivity.getCommentList(detail).size() == 3);
        assertTrue(backend.array("demandComments").toString().contains("好看"));

        detail.findViewById(R.id.iv_share).performClick();
        // The share button shows a PopupWindow; its share_system entry starts the system share.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_system).performClick();
        // The started intent is a chooser, so the shared intent is read from its EXTRA_INTENT and
        // its text ends with the video's file path.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("files/demand/v1.mp4"));
    }

    @Test
    public void loadMoreAppendsUpToTheLastPageRefreshReplacesAndFailuresFallBack() throws Exception {
        DemandChildActivity child = channel("dc_news");
        waitFor(() -> child.demandItems.size() == 11);
        // autoLoadMore returns true while a load can start; once the second page has brought the
        // list to 13, the next call returns false.
        assertTrue(child.refreshLayout.autoLoadMore());
        waitFor(() -> child.demandItems.size() == 13);
        assertEquals("新闻点播第12期", child.demandItems.get(12).getTitle());
        assertFalse(child.refreshLayout.autoLoadMore());
        // Waits for the footer to close before a refresh.
        waitFor(child.refreshLayout::autoRefresh);
        // A refresh resets pageNum to 1 and replaces the list with the first page's 11 items
        // instead of appending.
        waitFor(() -> child.demandItems.size() == 11 && child.pageNum == 1);
        waitFor(child.refreshLayout::autoLoadMore);
        waitFor(() -> child.demandItems.size() == 13);

        DemandChildActivity empty = channel("dc_travel");
        // dc_travel has no videos, so its list shows the empty-state text.
        waitFor(() -> "暂无内容".equals(state(empty.statefulLayout)));
        // Nothing listens on port 1 of localhost, so every later request fails. dc_news still
        // shows 11 items, falling back to what its earlier loads left.
        Constant.URL = "http://localhost:1/";
        DemandChildActivity cached = channel("dc_news");
        waitFor(() -> cached.demandItems.size() == 11);
        assertEquals("content", state(cached.statefulLayout));
        // With no active network, the same channel shows the offline text instead of its earlier
        // items.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DemandChildActivity offline = channel("dc_news");
        waitFor(() -> "网络连接失败，点击重试".equals(state(offline.statefulLayout)));
    }

    @Test
    public void channelEditorSubscribesATappedChannelThatThePageShows() throws Exception {
        MainActivity main = startMain(backend);
        row(main, 1);
        main.findViewById(R.id.demand_edit).performClick();
        // Keeps the controller so the editor can be closed later, which makes the main screen
        // rebuild its channel row.
        ActivityController<DemandChannelActivity> closing = Robolectric.buildActivity(DemandChannelActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DemandChannelActivity editor = closing.get();
        waitFor(() -> editor.channelAdapter != null);
        // Row 1 of the secondary list holds a nested RecyclerView of offered channels; an
        // unsubscribed one shows with a "+ " prefix.
        RecyclerView offer = (RecyclerView) item(editor.secondaryRecycler, 1, 0);
        assertEquals("+ 美食", text(item(offer, 0, R.id.tv_channel_name)));
        assertEquals(1, editor.channelModels.get(0).getChannel_list().size());
        // Remembers the adapter: the tap updates the models at once, and the wait below notices
        // the new adapter built after the server answers.
        Object offered = editor.channelAdapter;
        item(offer, 0, 0).performClick();
        assertEquals(1, editor.channelModels.get(1).getChannel_list().size());
        waitFor(() -> editor.channelAdapter != offered);
        // Still one entry after the reload, so the subscribed channel is not listed twice.
        assertEquals(1, editor.channelModels.get(1).getChannel_list().size());
        assertTrue(backend.array("demandSubscriptions").toString().contains("dc_food"));
        assertEquals("美食", text(item(editor.demandRecycler, 1, R.id.tv_channel_name)));
        closing.pause().stop().destroy();
        // After the editor closes, the row holds 2 channels with the new one second.
        assertEquals("美食", text(row(main, 2).getChildAt(1)));

        // A refused channel list shows the offline page.
        Backend.Route usable = backend.routes.get("app/onDemand/getUsableChannelList");
        backend.route("app/onDemand/getUsableChannelList", req -> {
            throw new Backend.Fail("服务器错误");
        });
        try {
            DemandChannelActivity refused = Robolectric.buildActivity(DemandChannelActivity.class).setup().get();
            waitFor(() -> "网络连接失败，点击重试".equals(state(refused.statefulLayout)));
        } finally {
            backend.routes.put("app/onDemand/getUsableChannelList", usable);
        }
    }

    @Test
    public void failedDetailRetriesAndRefusalsReachTheUser() throws Exception {
        // Starts with the server unreachable, so both the comment area and the page show their
        // failure texts.
        Constant.URL = "http://localhost:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("demand_data", new Gson().fromJson("{\"videoid\":\"v1\",\"title\":\"今日要闻\"}", DemandModel.class));
        DemandDetailActivity detail = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
        StatefulLayout comments = detail.findViewById(R.id.comment_stateful_layout);
        waitFor(() -> "评论加载失败，点击重试".equals(state(comments)) && "网络连接失败，点击重试".equals(state(detail.statefulLayout)));
        Constant.URL = backend.base;
        // Back on the live backend, a tap on the comment state view retries; the wait also needs
        // the page's own data to have loaded.
        comments.stateView.performClick();
        waitFor(() -> "content".equals(state(comments)) && DemandDetailActivity.isDataLoaded(detail));
        assertEquals("content", state(detail.statefulLayout));

        // The server does not accept this token: the comment is refused with a toast and the
        // stored comments stay at 2.
        Constant.usertoken = "expired";
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好看");
        detail.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.array("demandComments").size());
        // With no user at all, liking starts LoginActivity.
        Constant.user = null;
        detail.findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
