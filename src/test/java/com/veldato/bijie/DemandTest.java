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
import com.google.gson.JsonElement;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.bijie.activity.DemandDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.ChannelTypeAdapter;
import app.main.common.base.api.DemandFavoriteApi;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        Constant.user = new Gson().fromJson("{\"userid\":\"u1\",\"token\":\"token-u1\"}", User.class);
        Constant.usertoken = "token-u1";
    }

    @After
    public void tearDown() {
        Constant.user = null;
        Constant.usertoken = "";
        Constant.demandChannel.clear();
        DemandFavoriteApi.clear();
    }

    static DemandChildActivity channel(String channelid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandChildActivity.class)
                .putExtra("channelid", channelid).putExtra("title", "新闻点播");
        return Robolectric.buildActivity(DemandChildActivity.class, intent).setup().get();
    }

    static View item(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? view : view.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String state(StatefulLayout layout) {
        return layout.stateView != null && layout.stateView.getVisibility() == View.VISIBLE ? text(layout.stateText) : "content";
    }

    boolean has(String key, String field, String value) {
        for (JsonElement e : backend.array(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return true;
        }
        return false;
    }

    @Test
    public void channelListOpensAVideoThatPlaysAndTakesLikeCommentAndShare() throws Exception {
        DemandChildActivity child = channel("dc_news");
        TestSupport.waitFor(() -> child.demandItems.size() == 11);
        RecyclerView list = child.findViewById(R.id.rv_list);
        assertEquals("今日要闻", text(item(list, 0, R.id.tv_title)));
        assertEquals("2", text(item(list, 0, R.id.tv_like)));
        assertEquals("1", text(item(list, 1, R.id.tv_like)));
        item(list, 0, 0).performClick();
        DemandDetailActivity detail = TestSupport.follow(child, DemandDetailActivity.class);
        TestSupport.waitFor(() -> DemandDetailActivity.getCommentList(detail).size() == 2 && DemandDetailActivity.isDataLoaded(detail));
        assertEquals("今日要闻：节目简介。", text(detail.findViewById(R.id.content)));
        assertTrue(text(((ViewGroup) detail.findViewById(R.id.comment_list)).getChildAt(0)).endsWith("置顶的好节目"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, detail.videoPlayer.getCurrentState());
        assertEquals(View.GONE, DemandDetailActivity.getCoverView(detail).getVisibility());

        detail.findViewById(R.id.iv_like).performClick();
        assertEquals("3", text(detail.findViewById(R.id.tv_like)));
        TestSupport.waitFor(() -> backend.array("demandFavorites").size() == 5);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好看");
        detail.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.waitFor(() -> DemandDetailActivity.getCommentList(detail).size() == 3);
        assertTrue(has("demandComments", "content", "好看"));

        detail.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_system).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("files/demand/v1.mp4"));
    }

    @Test
    public void loadMoreAppendsUpToTheLastPageRefreshReplacesAndFailuresFallBack() throws Exception {
        DemandChildActivity child = channel("dc_news");
        TestSupport.waitFor(() -> child.demandItems.size() == 11);
        assertTrue(child.refreshLayout.autoLoadMore());
        TestSupport.waitFor(() -> child.demandItems.size() == 13);
        assertEquals("新闻点播第12期", child.demandItems.get(12).getTitle());
        assertFalse(child.refreshLayout.autoLoadMore());
        // The load-more footer's closing animation runs on the looper's clock before a refresh can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(child.refreshLayout.autoRefresh());
        TestSupport.waitFor(() -> child.demandItems.size() == 11 && child.pageNum == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(child.refreshLayout.autoLoadMore());
        TestSupport.waitFor(() -> child.demandItems.size() == 13);

        DemandChildActivity empty = channel("dc_travel");
        TestSupport.waitFor(() -> "暂无内容".equals(state(empty.statefulLayout)));
        Constant.URL = "http://localhost:1/";
        DemandChildActivity cached = channel("dc_news");
        TestSupport.waitFor(() -> cached.demandItems.size() == 11);
        assertEquals("content", state(cached.statefulLayout));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DemandChildActivity offline = channel("dc_news");
        TestSupport.waitFor(() -> "网络连接失败，点击重试".equals(state(offline.statefulLayout)));
    }

    @Test
    public void channelEditorSubscribesATappedChannel() throws Exception {
        DemandChannelActivity editor = Robolectric.buildActivity(DemandChannelActivity.class).setup().get();
        TestSupport.waitFor(() -> editor.channelAdapter != null);
        RecyclerView offer = (RecyclerView) item(editor.secondaryRecycler, 1, 0);
        assertEquals("+ 美食", text(item(offer, 0, R.id.tv_channel_name)));
        assertEquals(1, editor.channelModels.get(0).getChannel_list().size());
        ChannelTypeAdapter before = editor.channelAdapter;
        item(offer, 0, 0).performClick();
        TestSupport.waitFor(() -> editor.channelAdapter != before);
        assertEquals("dc_travel", editor.channelModels.get(1).getChannel_list().get(0).getChannelid());
        assertEquals(1, editor.channelModels.get(1).getChannel_list().size());
        assertTrue(has("demandSubscriptions", "channelid", "dc_food"));
        assertEquals("美食", text(item(editor.demandRecycler, 0, R.id.tv_channel_name)));
    }

    @Test
    public void failedDetailRetriesAndRefusalsReachTheUser() throws Exception {
        Constant.URL = "http://localhost:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("demand_data", new Gson().fromJson("{\"videoid\":\"v1\",\"title\":\"今日要闻\"}", DemandModel.class));
        DemandDetailActivity detail = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
        StatefulLayout comments = detail.findViewById(R.id.comment_stateful_layout);
        TestSupport.waitFor(() -> "评论加载失败，点击重试".equals(state(comments)) && "网络连接失败，点击重试".equals(state(detail.statefulLayout)));
        Constant.URL = backend.base;
        comments.stateView.performClick();
        TestSupport.waitFor(() -> "content".equals(state(comments)) && DemandDetailActivity.isDataLoaded(detail));
        assertEquals("content", state(detail.statefulLayout));

        Constant.usertoken = "expired";
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好看");
        detail.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.array("demandComments").size());
        Constant.user = null;
        detail.findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
