/*
 * Tests the video, audio and live detail screens against the Backend server in a 360x1600dp
 * window. It covers playback state, likes and comments after logging in, the connectivity
 * broadcast, leaving fullscreen on back, and audio downloads into the downloads list, including
 * one that fails. Screens are reached either from the second bottom tab by tapping a title or
 * through ReadingTest.open. Login, tapping, text, toast and state lookups come from ReadingTest
 * helpers.
 */
package com.veldato.bijie;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.AudioDownLoadManagerActivity;
import com.veldato.bijie.activity.LiveDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.module.common.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.download.ArticleDownloader;
import app.main.ui.util.JsBridge;
import backend.Backend;

import static com.veldato.bijie.ReadingTest.login;
import static com.veldato.bijie.ReadingTest.pass;
import static com.veldato.bijie.ReadingTest.started;
import static com.veldato.bijie.ReadingTest.state;
import static com.veldato.bijie.ReadingTest.stateShown;
import static com.veldato.bijie.ReadingTest.tap;
import static com.veldato.bijie.ReadingTest.text;
import static com.veldato.bijie.ReadingTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoLiveTest {
    /**
     * Player state value the video and live tests both expect from getCurrentState() while
     * playback runs.
     */
    static final int PLAYING = 2;
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    <T extends android.app.Activity> T fromVideoTab(String title, Class<T> screen) throws Exception {
        // Opens the second tab, lets a second pass for its list to load, then taps the item with
        // the given title and follows to the expected screen class.
        MainActivity main = TestSupport.startMain(backend);
        main.secondlayout.performClick();
        pass(1000);
        tap(main, title);
        return TestSupport.follow(main, screen);
    }

    @Test
    public void videoFromVideoTabPlaysAndLeavesFullscreenFirstOnBack() throws Exception {
        VideoOrAudioDetailActivity video = fromVideoTab("新闻联播回看", VideoOrAudioDetailActivity.class);
        // The comment area already shows its empty text; the lines after it wait for the article
        // itself to load.
        assertEquals("暂无评论", stateShown(video.comment_statefullayout));
        TestSupport.waitFor(() -> video.article != null);
        assertEquals("新闻联播回看", text(video.title));
        assertEquals("播放121次", text(video.count));
        assertEquals(PLAYING, video.videoPlayer.getCurrentState());
        assertFalse(video.videoPlayer.audioMode);
        // For video content the download button stays hidden, as it does for the live audio item
        // in the next test.
        assertEquals(View.GONE, video.downloadButton.getVisibility());

        // Liking needs a login; after logging in with token-u1, the like must set isLike and show
        // a count of 1.
        login("token-u1");
        video.commentLayout.likeLayout.performClick();
        TestSupport.waitFor(() -> video.commentLayout.isLike);
        assertEquals("1", text(video.commentLayout.likeCount));

        // Clearing the active network and sending the connectivity broadcast must turn
        // mNetConnected false.
        shadowOf((ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        video.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor(() -> !video.mNetConnected);

        // In fullscreen, the first back press only leaves fullscreen and the second finishes the
        // screen.
        video.videoPlayer.getFullscreenButton().performClick();
        video.onBackPressed();
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void audioDownloadsIntoTheDownloadsList() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        // Item la1, opened with type "5", plays in audio mode with no download button. Item au1,
        // opened with type "3" below, can be downloaded.
        VideoOrAudioDetailActivity live = ReadingTest.open(main, "5", "la1", VideoOrAudioDetailActivity.class);
        TestSupport.waitFor(() -> live.article != null);
        assertTrue(live.videoPlayer.audioMode);
        assertEquals(View.GONE, live.downloadButton.getVisibility());

        VideoOrAudioDetailActivity audio = ReadingTest.open(main, "3", "au1", VideoOrAudioDetailActivity.class);
        TestSupport.waitFor(() -> audio.article != null);
        assertTrue(audio.videoPlayer.audioMode);
        // Without a login, the download tap starts LoginActivity instead of the download. After
        // logging in, the dialog's confirm starts it.
        audio.downloadButton.performClick();
        assertEquals(LoginActivity.class.getName(), started(audio));
        login("token-u1");
        audio.downloadButton.performClick();
        audio.downloadDialog.confirm.performClick();
        TestSupport.waitFor(() -> !audio.downloadDialog.downloading);
        assertEquals("下载成功", text(audio.downloadDialog.message));
        // The saved file, located by ArticleDownloader.fileFor from the title, must equal the
        // served mp3 byte for byte.
        File file = ArticleDownloader.fileFor(audio, "晨间新闻音频版");
        assertArrayEquals(Files.readAllBytes(new File(Backend.ROOT, "files/g2-audio.mp3").toPath()), Files.readAllBytes(file.toPath()));

        // Tapping confirm again after success opens the downloads list.
        audio.downloadDialog.confirm.performClick();
        AudioDownLoadManagerActivity downloads = TestSupport.follow(audio, AudioDownLoadManagerActivity.class);
        TestSupport.waitFor(() -> ReadingTest.find(downloads.list, "已下载") != null);
        assertEquals(1, downloads.adapter.getItemCount());
        // One finished item and no bottom bar are expected; deleting the item removes its file and
        // leaves the empty state.
        assertEquals(View.GONE, downloads.bottomBar.getVisibility());
        tap(downloads, "删除");
        assertFalse(file.exists());
        assertEquals("暂无下载", state(downloads.statefulLayout));
    }

    @Test
    public void failedPageAudioDownloadStaysUnfinished() throws Exception {
        // The page is built directly with article a1, and its JS bridge is called as page script
        // would call it, with an audio URL whose download must fail.
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("article", "a1")).setup().get();
        ((JsBridge) shadowOf(page.webView).getJavascriptInterface("_dsbridge"))
                .downloadAudio("{\"title\":\"缺失的音频\",\"article_url\":\"" + backend.base + "files/missing.mp3\"}");
        page.downloadDialog.confirm.performClick();
        TestSupport.waitFor(() -> "下载失败,请重试".equals(toast()));
        // After the failure the dialog is closed, but the item stays in the downloads list as
        // unfinished with the bottom bar visible. Tapping that bar retries, toasts progress and
        // fails again, and the list still holds one item.
        assertFalse(page.downloadDialog.isShowing());

        AudioDownLoadManagerActivity downloads = Robolectric.buildActivity(AudioDownLoadManagerActivity.class).setup().get();
        TestSupport.waitFor(() -> ReadingTest.find(downloads.list, "未完成") != null);
        assertEquals(View.VISIBLE, downloads.bottomBar.getVisibility());
        downloads.bottomBar.performClick();
        assertEquals("正在下载…", toast());
        TestSupport.waitFor(() -> "下载失败,请重试".equals(toast()));
        assertEquals(1, downloads.adapter.getItemCount());
    }

    @Test
    public void liveFromVideoTabReloadsCommentsAndEnds() throws Exception {
        // A live item with content type 6 is appended to the backend's videoLive array, so the
        // video tab lists it under this title.
        JsonObject item = new JsonParser().parse("{\"articleid\":\"live1\",\"title\":\"两会特别直播间\",\"content_type\":6,"
                + "\"createtime\":1600020000000,\"menuid\":\"m_video\"}").getAsJsonObject();
        backend.array("videoLive").add(item);
        LiveDetailActivity live = fromVideoTab("两会特别直播间", LiveDetailActivity.class);
        // The live screen loads two comments, and its like control is hidden.
        TestSupport.waitFor(() -> live.comments.size() == 2);
        assertEquals("两会特别直播间的正文。", text(live.content));
        assertEquals("直播很清楚。", live.comments.get(0).getContent());
        assertEquals(View.GONE, live.commentLayout.likeLayout.getVisibility());
        assertEquals(PLAYING, live.videoPlayer.getCurrentState());

        // An empty comment only toasts. After login, a sent comment is accepted for review and the
        // count reads 3 at once, but the list gains it only after COMMENT_REFRESH passes and the
        // comments reload.
        live.commentLayout.send.performClick();
        TestSupport.waitFor(() -> "评论内容不能为空".equals(toast()));
        login("token-u1");
        live.commentLayout.comment_txt.setText("支持");
        live.commentLayout.send.performClick();
        TestSupport.waitFor(() -> "评论成功，等待审核".equals(toast()));
        assertEquals("3", text(live.commentLayout.commentCount));
        pass(LiveDetailActivity.COMMENT_REFRESH);
        TestSupport.waitFor(() -> live.comments.size() == 3);
        assertEquals("支持", live.comments.get(2).getContent());

        // When the stream completes, the player is hidden and the loading view is shown.
        live.videoPlayer.onAutoCompletion();
        assertEquals(View.VISIBLE, live.loadingView.getVisibility());
        assertEquals(View.GONE, live.videoPlayer.getVisibility());
    }
}
