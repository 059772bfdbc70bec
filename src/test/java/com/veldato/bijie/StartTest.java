/*
 * Checks the way from the splash screen to the main screen against the Backend server. It covers
 * bottom tabs built from the config menu, the boot page and guide, the offline and empty states,
 * falling back on a stored config, tab switching, the double back press and the privacy dialog.
 * Before each test, TestSupport.backend() resets the server data, the Constant session fields and
 * the default EventBus. Most tests reach the main screen through TestSupport.startMain, which
 * clears earlier starts, builds the splash and follows its starts to MainActivity.
 */
package com.veldato.bijie;

import android.Manifest;
import android.graphics.Color;
import android.view.KeyEvent;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.bijie.activity.SplashActivity;
import com.veldato.bijie.activity.WebViewActivity;
import com.veldato.bijie.widget.PrivatecyPolicyDialog;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import common.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    @Test
    public void startReachesMainWithTheMenuTabs() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        assertEquals("首页", main.firstTabText.getText().toString());
        assertEquals("视听", main.secondTabText.getText().toString());
        assertEquals("互动", main.thirdTabText.getText().toString());
        assertEquals("服务", main.fourthTabText.getText().toString());
        // The menu item that is not in use gets neither a tab nor a page.
        assertEquals("我的", main.fifthTabText.getText().toString());
        // The default menu yields five pages; the stored-config fallback test below expects the
        // same count.
        assertEquals(5, main.fragments.size());

        // The system recreates the screen: the restored pages keep what their menu items gave them.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity. The fragment checked next is the instance
        // found after that rebuild, not the one set up at first start.
        again.recreate();
        HomeCombineFragment home = ReadingTest.restored(again.get(), HomeCombineFragment.class);
        // Runs the main looper until the restored home page has loaded its 12 articles.
        TestSupport.waitFor(() -> home.articles.size() == 12);
        assertEquals("推荐", home.homeChannel.getChannel_name());

        // A news item of an unknown template gets neither a tab nor a page, so the tabs stay on their pages.
        MainActivity other = TestSupport.startMain(backend, "{menuid:'m_x',name:'未知',type:1,menu_templateid:'unknown',isuse:true}",
                "{menuid:'m_a',name:'办事',type:4,isuse:true}", "{menuid:'m_b',name:'指南',type:4,isuse:true}");
        // With the unknown-template item dropped, the two service items take the first and second
        // tabs and only two pages exist.
        assertEquals("办事", other.firstTabText.getText().toString());
        assertEquals("指南", other.secondTabText.getText().toString());
        assertEquals(2, other.fragments.size());
    }

    @Test
    public void bootPagesGoThroughTheGuideThenToMain() throws Exception {
        // A single boot page with a one-second residence time and a jump URL to a guide page; with
        // it, the splash leads to GuideActivity.
        backend.data.add("boots", new JsonParser().parse("[{\"boot_url\":\"" + backend.base + "files/boot.gif\","
                + "\"residence_time\":1,\"jump_url\":\"" + backend.base + "files/guide.html\"}]"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = TestSupport.follow(splash, GuideActivity.class);
        // A tap on the page opens its link; the countdown, started once the picture is in, opens MainActivity.
        GuideActivity.getViewPager(guide).getChildAt(0).performClick();
        // follow consumes the WebViewActivity start, so the next follow on the guide sees only
        // what it starts afterwards.
        TestSupport.follow(guide, WebViewActivity.class);
        TestSupport.waitFor(guide::isFinishing);
        TestSupport.follow(guide, MainActivity.class);
    }

    @Test
    public void serverDownShowsOfflineAndATapRetries() throws Exception {
        // With the server stopped, the splash's request fails and its state view shows the network
        // error string.
        TestSupport.stopBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.statefulLayout.stateView != null && splash.statefulLayout.stateView.isShown());
        assertEquals(splash.getString(R.string.network_error), splash.statefulLayout.stateText.getText().toString());
        // Because stopBackend set the stopped flag, backend() creates a new server on the same
        // port before the tap, so the retry reaches it.
        backend = TestSupport.backend();
        splash.statefulLayout.stateView.performClick();
        TestSupport.follow(splash, MainActivity.class);
    }

    @Test
    public void configThatParsesToNothingShowsEmpty() throws Exception {
        TestSupport.startMain(backend);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started is not the splash's
        }
        // A config of JSON null must show the no-data state and start no other screen.
        backend.data.add("config", JsonNull.INSTANCE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.statefulLayout.stateView != null && splash.statefulLayout.stateView.isShown());
        assertEquals(splash.getString(R.string.no_data), splash.statefulLayout.stateText.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // That answer did not replace the stored config, which a start whose config request fails goes on with.
        Backend.Route config = backend.routes.get("app/config/getConfig");
        // The config route now throws Backend.Fail, so this start must rely on the config stored
        // by the earlier successful start and still build five pages. The finally block puts the
        // saved route back even if the assertion fails.
        backend.route("app/config/getConfig", req -> {
            throw new Backend.Fail("服务器错误");
        });
        try {
            assertEquals(5, TestSupport.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class).fragments.size());
        } finally {
            backend.routes.put("app/config/getConfig", config);
        }
    }

    @Test
    public void tabClickSwitchesPageAndSelectedColours() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        // Tapping the third tab's layout selects page index 2 and marks only that tab's text as
        // selected, in the selected colour.
        main.thirdlayout.performClick();
        assertEquals(2, main.viewpager.getCurrentItem());
        assertTrue(main.thirdTabText.isSelected());
        assertFalse(main.firstTabText.isSelected());
        assertEquals(Color.parseColor("#E53935"), main.thirdTabText.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), main.firstTabText.getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast; the second runs right after it, inside the
        // two-second window, and must finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void likeToastAndPrivacyDialogUntilAgreed() throws Exception {
        // Permissions are granted before start, and the dialog picked up below as the latest one
        // must be the privacy dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestSupport.startMain(backend);
        // The event goes to the default bus, which backend() reset, so only the main screen
        // started in this test can answer it with the toast.
        EventBus.getDefault().post(new ActionEvent("Like"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        PrivatecyPolicyDialog dialog = (PrivatecyPolicyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.policy_agree).performClick();
        // Agreeing stores true under Constant.policy in preferences.
        assertTrue(SpUtils.getBoolean(main, Constant.policy, false));
    }
}
