/*
 * Robolectric tests of the interaction tab, revelations, the politics pages and the reporter
 * station. Tests log in by copying a backend user into Constant, then start MainActivity with a
 * chosen menu; REPORTER or POLITICS makes that page fragment 0. Views are found by their shown
 * text. texts lays a view tree out on a tall screen and collects the visible texts depth-first,
 * and tap clicks the view showing a text. until polls a condition while moving the main looper's
 * clock 100 ms per check, so animations and delayed work can finish. The image picker is driven
 * through MultiImageSelector.setPickedImages, which setUp resets before each test.
 */
package com.veldato.bijie;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.CreateRevelationActivity;
import com.veldato.bijie.activity.HotRevelationSearchActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.MyRevelationActivity;
import com.veldato.bijie.activity.PoliticsDetailActivity;
import com.veldato.bijie.activity.PoliticsDutyActivity;
import com.veldato.bijie.activity.ReporterDetailActivity;
import com.veldato.bijie.activity.RevelationTopicSelectActivity;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.bijie.fragment.HotRevelationFragment;
import com.veldato.bijie.fragment.InteractionDetailFragment;
import com.veldato.bijie.fragment.InteractiveTabFragment;
import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.bijie.fragment.ReporterSocietyFragment;
import com.veldato.bijie.fragment.SocietyNewsFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26 to 29: the interaction tab, revelations, politics and the reporter station. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    /**
     * Menu of type 6; with it as the only menu, fragment 0 is a PoliticsFragment.
     */
    static final String POLITICS = "{\"menuid\":\"m_pol\",\"name\":\"政务\",\"type\":6,\"isuse\":true}";
    /**
     * Menu of type 7; with it as the only menu, fragment 0 is a ReporterSocietyFragment.
     */
    static final String REPORTER = "{\"menuid\":\"m_rep\",\"name\":\"记者站\",\"type\":7,\"isuse\":true}";
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // The picked images are set statically, so a path left by an earlier test is removed here.
        MultiImageSelector.setPickedImages(null);
        // Camera and storage are granted up front, so the screens the tests follow are not
        // preceded by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the condition while the clock runs on (the refresh layout animates). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Each check first moves the clock 100 ms on, so a condition needing 3 seconds of
        // animation passes after about 30 checks.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The visible texts under the view, laid out on a tall screen. */
    static List<String> texts(View v) {
        // Exact 1080 by 8000 specs lay long lists out fully, so RecyclerViews bind a holder for
        // every row that fits.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
        return collect(v, new ArrayList<>());
    }

    static List<String> texts(Activity a) {
        // The decor view covers the whole window, including the title bar and state pages.
        return texts(a.getWindow().getDecorView());
    }

    static List<String> collect(View v, List<String> out) {
        // Hidden or gone subtrees are skipped, so a hidden state page or empty view adds nothing.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out, so lists compare only with shown words.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the visible view showing this text (or the nearest parent that takes taps). */
    static void tap(View root, String text) {
        // Lays the tree out first so RecyclerView rows exist before the search.
        texts(root);
        assertTrue("no view shows " + text, find(root, text));
    }

    static boolean find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        // Only the first match in depth-first order is tapped.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void tap(RecyclerView list, int position) {
        // Lays the list out so the holder at that position exists before it is clicked.
        texts(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void login(int index) {
        // Copies the user at index from the backend's users array into Constant.user and uses that
        // user's token as the session token.
        Constant.user = new Gson().fromJson(backend.array("users").get(index), User.class);
        Constant.usertoken = Constant.user.getToken();
    }

    /** Picks the topic at this index and fills in the form. */
    static void fill(CreateRevelationActivity create, int topic, String content) throws Exception {
        // Opens the topic picker; choosing a topic finishes it and the form then shows that
        // topic's name.
        create.topicLayout.performClick();
        RevelationTopicSelectActivity topics = TestSupport.follow(create, RevelationTopicSelectActivity.class);
        // The picker offers 4 topics, so indexes 0 to 3 are valid.
        until(() -> topics.topicList.size() == 4);
        tap(topics.recycleView, topic);
        assertTrue(topics.isFinishing());
        create.contentEdit.setText(content);
        // Address and phone are always filled here, so callers only decide topic and content.
        create.addressEdit.setText("北京路1号");
        create.phoneEdit.setText("13800000009");
    }

    static MyRevelationActivity submit(CreateRevelationActivity create) throws Exception {
        // Submitting opens MyRevelationActivity; the helper returns once its list has at least one
        // item.
        create.submitButton.performClick();
        MyRevelationActivity mine = TestSupport.follow(create, MyRevelationActivity.class);
        until(() -> !mine.list.isEmpty());
        return mine;
    }

    @Test
    public void interactionTabShowsItsChannelPages() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        main.thirdlayout.performClick();
        InteractiveTabFragment tab = (InteractiveTabFragment) main.fragments.get(2);
        // 3 tabs come from the backend; texts of tabList gives their names in order.
        until(() -> tab.tabs.size() == 3);
        assertEquals(Arrays.asList("问政", "投票", "活动"), texts(tab.tabList));
        // The first page is politics, and its figures' names show inside the tab's view.
        PoliticsFragment politics = (PoliticsFragment) tab.pages.get(0);
        until(() -> politics.contents.size() == 3);
        assertTrue(texts(tab.getView()).containsAll(Arrays.asList("市领导", "陈市长", "周副市长")));
        tap(tab.tabList, 2);
        assertEquals(2, tab.viewPager.getCurrentItem());
        texts(tab.tabList);
        // The tapped tab's name view is selected, which marks the current page.
        assertTrue(tab.tabList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_channel_name).isSelected());
        InteractionDetailFragment page = (InteractionDetailFragment) tab.pages.get(2);
        until(() -> page.webView != null);
        // The third page is a web page whose URL is the backend base plus the file path.
        assertEquals(backend.base + "files/interaction/activity.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void interactionTabOfflineRetries() throws Exception {
        // A broken record: the server answers nothing.
        backend.data.add("interactions", new JsonPrimitive(0));
        MainActivity main = TestSupport.startMain(backend);
        InteractiveTabFragment tab = (InteractiveTabFragment) main.fragments.get(2);
        until(() -> texts(tab.getView()).contains("网络连接失败，点击重试"));
        // reset brings back the three tabs; removing the first leaves 2, which shows the retry
        // loaded fresh data.
        backend.reset();
        backend.array("interactions").remove(0);
        tap(tab.getView(), "网络连接失败，点击重试");
        until(() -> tab.tabs.size() == 2);
        assertEquals(Arrays.asList("投票", "活动"), texts(tab.tabList));
    }

    @Test
    public void createdRevelationWithTopicAndImageShowsInMine() throws Exception {
        login(1);
        MainActivity main = TestSupport.startMain(backend, REPORTER);
        ReporterSocietyFragment station = (ReporterSocietyFragment) main.fragments.get(0);
        station.createButton.performClick();
        CreateRevelationActivity create = TestSupport.follow(main, CreateRevelationActivity.class);
        // Opened from the station's button, the form shows the station's default recipient; the
        // last test opens it from a reporter's page instead.
        assertEquals("晨光传媒中心", create.reporterName.getText().toString());
        create.myRevelationButton.performClick();
        MyRevelationActivity none = TestSupport.follow(create, MyRevelationActivity.class);
        // User 1 has no revelations yet: the empty text shows and ivMore is hidden, until the
        // submit below.
        until(() -> texts(none).contains("暂无数据"));
        assertEquals(View.GONE, none.ivMore.getVisibility());

        fill(create, 1, "新开的路口没有斑马线");
        assertEquals("交通出行", create.topicName.getText().toString());
        // A real 4 by 4 PNG is written so the upload has a decodable file to send.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker returns this path as its result.
        MultiImageSelector.setPickedImages(new ArrayList<>(Collections.singletonList(image.getPath())));
        create.imageSelectLayout.performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // Runs the picker from the started intent and hands its result code and intent back to the
        // form, as the system does on return.
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, create.imageAdapter.getItemCount());

        MyRevelationActivity mine = submit(create);
        assertEquals("报料提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine.list.size());
        List<String> shown = texts(mine);
        assertTrue(shown.containsAll(Arrays.asList("审核中", "#交通出行#", "新开的路口没有斑马线")));
        RecyclerView images = mine.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_images);
        assertEquals(1, images.getAdapter().getItemCount());
        // Uploaded pictures come back as URLs under the backend's uploads path.
        assertTrue(mine.list.get(0).getPictures_Array().get(0).startsWith(backend.base + "uploads/"));
        assertEquals(View.VISIBLE, mine.ivMore.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures for real, so that a broken one fails
    public void createAsksToLogInFirstAndRefusalsReachTheUser() throws Exception {
        // Nobody is logged in, so create opens LoginActivity; after logging in as user 0 the
        // create screen follows from main.
        MainActivity main = TestSupport.startMain(backend, REPORTER);
        ((ReporterSocietyFragment) main.fragments.get(0)).createButton.performClick();
        LoginActivity login = TestSupport.follow(main, LoginActivity.class);
        login.nameEdit.setText("13800000001");
        login.passwordEdit.setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        CreateRevelationActivity create = TestSupport.follow(main, CreateRevelationActivity.class);

        // The empty form gets all four refusals, one per missing field.
        create.submitButton.performClick();
        for (String refusal : new String[]{"请填写报料内容或上传图片", "请填写地址", "请填写联系电话", "请选择话题"}) {
            assertTrue(ShadowToast.showedToast(refusal));
        }
        // fill sets the topic, address and phone but leaves the content empty, so only the content
        // refusal remains.
        fill(create, 0, "");
        create.submitButton.performClick();
        assertEquals("请填写报料内容或上传图片", ShadowToast.getTextOfLatestToast());

        create.contentEdit.setText("桥下积水");
        // Changes user 0's token on the server, so the session token is refused: the submit fails
        // and the form stays open.
        backend.array("users").get(0).getAsJsonObject().addProperty("token", "renewed");
        create.submitButton.performClick();
        until(() -> "报料提交失败：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());

        // A picked file that is no picture is not sent: the user is told.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // The file holds text bytes, so native graphics mode fails to decode it.
        Files.write(broken.toPath(), "not a picture".getBytes());
        MultiImageSelector.setPickedImages(new ArrayList<>(Collections.singletonList(broken.getPath())));
        create.imageSelectLayout.performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        create.submitButton.performClick();
        until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void hotListPagesRefreshesAndSearches() throws Exception {
        MainActivity main = TestSupport.startMain(backend, REPORTER);
        ReporterSocietyFragment station = (ReporterSocietyFragment) main.fragments.get(0);
        HotRevelationFragment hot = (HotRevelationFragment) station.fragments.get(0);
        // The first page holds 10; load more adds the 11th and marks the last page.
        until(() -> hot.list.size() == 10);
        assertEquals("菜市场周边垃圾无人清理", hot.list.get(0).getContent());
        hot.refreshLayout.autoLoadMore();
        until(() -> hot.list.size() == 11);
        assertEquals("人行道地砖松动", hot.list.get(10).getContent());
        assertTrue(hot.isLastPage);
        // On the last page loadNextPage leaves pageNum at 2.
        hot.loadNextPage();
        assertEquals(2, hot.pageNum);
        // Waits until the layout is idle, so the refresh gesture is taken.
        until(() -> hot.refreshLayout.getState() == RefreshState.None);
        hot.refreshLayout.autoRefresh();
        until(() -> hot.list.size() == 10);
        // An empty later page leaves the loaded items shown.
        JsonArray revelations = backend.array("revelations");
        // Removes the only item of the second page, walking from the end so the remaining indexes
        // stay valid.
        for (int i = revelations.size() - 1; i >= 0; i--) {
            if ("人行道地砖松动".equals(revelations.get(i).getAsJsonObject().get("content").getAsString())) revelations.remove(i);
        }
        hot.refreshLayout.autoLoadMore();
        until(() -> hot.pageNum == 2 && hot.refreshLayout.getState() == RefreshState.None);
        // No state page shows; the first page's items stay listed.
        assertEquals("", HomePagesTest.state(hot));

        station.searchButton.performClick();
        HotRevelationSearchActivity search = TestSupport.follow(main, HotRevelationSearchActivity.class);
        search.searchButton.performClick();
        // Searching with no keyword is refused with a toast.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        search.editKeyword.setText("小区");
        search.searchButton.performClick();
        until(() -> texts(search).contains("老旧小区加装电梯进展如何"));
        // 3 results match the first keyword; the second matches none and shows the empty text.
        assertEquals(3, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        search.editKeyword.setText("地铁");
        search.searchButton.performClick();
        until(() -> texts(search).contains("暂无数据"));
    }

    @Test
    public void politicsChannelsFiguresReportsAndDuties() throws Exception {
        MainActivity main = TestSupport.startMain(backend, POLITICS);
        PoliticsFragment politics = (PoliticsFragment) main.fragments.get(0);
        until(() -> politics.contents.size() == 3);
        // Texts in depth-first order: the menu title, the three channel names, then the three
        // figures of the first channel.
        assertEquals(Arrays.asList("政务", "市领导", "区县领导", "部门负责人", "陈市长", "刘副市长", "周副市长"), texts(politics.getView()));
        tap(politics.channelList, 1);
        // Channel 1 has a single figure, whose name and duty text show in the content list.
        until(() -> politics.contents.size() == 1);
        assertTrue(texts(politics.contentList).containsAll(Arrays.asList("赵区长", "负责城区政府全面工作。")));
        tap(politics.channelList, 0);
        until(() -> politics.contents.size() == 3);

        tap(politics.contentList, 0);
        PoliticsDetailActivity detail = TestSupport.follow(main, PoliticsDetailActivity.class);
        // A figure's detail page loads 10 articles; load more adds 1 and reaches the last page,
        // after which loadNextPage keeps pageNum at 2.
        until(() -> detail.articles.size() == 10);
        assertTrue(texts(detail).containsAll(Arrays.asList("陈市长", "市长", "负责政府全面工作。", "调研第1站")));
        detail.refreshLayout.autoLoadMore();
        until(() -> detail.articles.size() == 11);
        assertTrue(detail.isLastPage);
        detail.loadNextPage();
        assertEquals(2, detail.pageNum);
        // The duty page lists the figure's 2 duties.
        detail.tvDuty.performClick();
        PoliticsDutyActivity duty = TestSupport.follow(detail, PoliticsDutyActivity.class);
        until(() -> duty.duties.size() == 2);
        assertTrue(texts(duty).containsAll(Arrays.asList("全面工作", "主持市政府全面工作", "审计", "分管审计工作")));

        // The third figure has no articles and no duties, so both its detail and duty pages show
        // their empty views.
        tap(politics.contentList, 2);
        PoliticsDetailActivity none = TestSupport.follow(main, PoliticsDetailActivity.class);
        until(() -> texts(none).contains("暂无数据"));
        none.ivDuty.performClick();
        PoliticsDutyActivity noDuty = TestSupport.follow(none, PoliticsDutyActivity.class);
        until(() -> noDuty.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noDuty.recycleView.getVisibility());
    }

    @Test
    public void reporterStationChartTitlesAndReporter() throws Exception {
        login(0);
        MainActivity main = TestSupport.startMain(backend, REPORTER);
        ReporterSocietyFragment station = (ReporterSocietyFragment) main.fragments.get(0);
        HotRevelationFragment hot = (HotRevelationFragment) station.fragments.get(0);
        // Waits for both the hot list and the banners, since both load asynchronously.
        TestSupport.waitFor(() -> hot.list.size() == 10 && station.bannerList != null);
        List<String> shown = texts(station.getView());
        // The banner title ends with its position, "1/2", and the hot item names the reporter it
        // was sent to.
        assertTrue(shown.containsAll(Arrays.asList("爱心冰柜温暖街头  1/2", "热报料", "帮新闻", "报料给：记者小李")));

        ((ViewGroup) station.banner.getChildAt(0)).getChildAt(1).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("st1", ((SpecialTopic) topic.getSerializableExtra(Constant.topickey)).getSpecialid());

        // Tapping the recipient line of a hot item opens that reporter's page.
        tap(hot.getView(), "报料给：记者小李");
        ReporterDetailActivity reporter = TestSupport.follow(main, ReporterDetailActivity.class);
        until(() -> texts(reporter).contains("菜市场周边垃圾无人清理"));
        // The reporter page hosts a HotRevelationFragment in reporter_container listing this
        // reporter's one item.
        HotRevelationFragment sent = (HotRevelationFragment) reporter.getSupportFragmentManager().findFragmentById(R.id.reporter_container);
        assertEquals(1, sent.list.size());
        reporter.createButton.performClick();
        CreateRevelationActivity create = TestSupport.follow(reporter, CreateRevelationActivity.class);
        // Opened from the reporter page, the form names that reporter as the recipient, and the
        // submitted item shows it.
        assertEquals("记者小李", create.reporterName.getText().toString());
        fill(create, 2, "楼道灯坏了");
        MyRevelationActivity mine = submit(create);
        assertEquals("楼道灯坏了", mine.list.get(0).getContent());
        assertTrue(texts(mine).contains("报料给：记者小李"));
    }

    @Test
    public void societyNewsPagesSearchesAndOpens() throws Exception {
        MainActivity main = TestSupport.startMain(backend, REPORTER);
        ReporterSocietyFragment station = (ReporterSocietyFragment) main.fragments.get(0);
        SocietyNewsFragment news = (SocietyNewsFragment) station.fragments.get(1);
        until(() -> news.data.size() == 10);
        // Taps the second indicator tab; the station's pager and currentType both become 1.
        tap(station.magicIndicator, "帮新闻");
        assertEquals(1, station.viewPager.getCurrentItem());
        assertEquals(1, station.currentType);
        assertEquals("爱心冰柜温暖街头", news.data.get(0).getTitle());
        news.refreshLayout.autoLoadMore();
        until(() -> news.data.size() == 11);
        // The first page holds 10 news items; load more adds the 11th and marks the last page.
        assertTrue(news.lastPage);

        station.searchButton.performClick();
        HotRevelationSearchActivity search = TestSupport.follow(main, HotRevelationSearchActivity.class);
        // With the news page current, the search screen shows a news hint and finds news items, 2
        // for this keyword.
        assertEquals("搜索新闻", search.editKeyword.getHint().toString());
        search.editKeyword.setText("爱心");
        search.searchButton.performClick();
        until(() -> texts(search).contains("爱心车队免费接送考生"));
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        tap(news.recycleView, 0);
        // Opening a news item loads its article asynchronously, so the test waits for article
        // before reading its title.
        ArticleDetailActivity article = TestSupport.follow(main, ArticleDetailActivity.class);
        until(() -> article.article != null);
        assertEquals("爱心冰柜温暖街头", article.article.getTitle());
    }
}
