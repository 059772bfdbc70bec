/*
 * Robolectric tests of the Mine tab and the account, settings and personal-list screens behind it,
 * run against a fake Backend whose users, collects and routes the tests read or change. A test
 * either logs in through loginAs or through LoginActivity, then opens the fifth tab with openMine
 * and walks screens with tap and TestSupport.follow. Login state lives in the static Constant.user
 * and Constant.usertoken, which app and tests share, so each test sets it before opening screens.
 * refuse swaps a server route for one that fails and records the original in swapped, and tearDown
 * puts every recorded route back.
 */
package com.veldato.bijie;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tauth.Tencent;
import com.veldato.bijie.activity.AboutActivity;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.BindSocialAccountActivity;
import com.veldato.bijie.activity.ChangePasswordActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.MineInfoActivity;
import com.veldato.bijie.activity.MyCollecttionActivity;
import com.veldato.bijie.activity.MyCommentActivity;
import com.veldato.bijie.activity.MyJoinActivity;
import com.veldato.bijie.activity.SystemSettingActivity;
import com.veldato.bijie.activity.WebViewActivity;
import com.veldato.bijie.fragment.MineFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.utils.shared.prefs.PreferenceHelper;
import backend.Backend;
import backend.StartRoutes;
import common.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    Backend backend;
    MainActivity main;
    MineFragment mine;
    /**
     * Routes replaced by refuse, keyed by path; tearDown restores them, and paths never refused
     * are left as they are.
     */
    final Map<String, Backend.Route> swapped = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // Clears the QQ account an earlier test may have given, so a QQ step only sees the account
        // the current test sets through qq.
        Tencent.setAccount(null);
        // Grants these permissions before any screen starts, so permission checks in the screens
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        backend.routes.putAll(swapped);
    }

    /** The server refuses this path until the test ends. */
    void refuse(String path) {
        swapped.put(path, backend.routes.get(path));
        // From now on every request to the path throws Backend.Fail with a service-unavailable
        // message, the failure the refusal tests expect the screens to report.
        backend.routes.put(path, req -> {
            throw new Backend.Fail("服务暂不可用");
        });
    }

    void loginAs(int index) {
        // Builds the user from what the server would send for the stored JSON (publicUser) and
        // takes its token, so screens open as that user without LoginActivity; index 0 gives
        // token-u1, as later checks show.
        JsonObject u = backend.array("users").get(index).getAsJsonObject();
        Constant.user = new Gson().fromJson(StartRoutes.publicUser(u), User.class);
        Constant.usertoken = Constant.user.getToken();
    }

    void openMine() throws Exception {
        // mine is read after the fifth tab is clicked, from index 4 of main.fragments.
        main = TestSupport.startMain(backend);
        main.fifthLayout.performClick();
        mine = (MineFragment) main.fragments.get(4);
    }

    /** Starts the app again without the user in memory; what earlier screens started is dropped. */
    void restart() throws Exception {
        Constant.user = null;
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The new MainActivity logs in again from what the earlier login stored, which is what
        // sets Constant.user and lets the wait finish.
        TestSupport.startMain(backend);
        TestSupport.waitFor(() -> Constant.user != null);
    }

    /** Taps a row of the Mine page and shows the screen it opens. */
    <T extends Activity> T tap(int id, Class<T> screen) throws Exception {
        // While logged out a row opens LoginActivity instead of its own screen, which the login
        // tests rely on.
        mine.getView().findViewById(id).performClick();
        return TestSupport.follow(main, screen);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void waitToast(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A row of a list laid out tall enough to hold it. */
    static View item(RecyclerView list, int position) {
        // Measures and lays the list out at 1000 by 5000 px so its rows are bound without a
        // window; unmeasured, findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static JSONObject qq(String openid) throws Exception {
        // The openid picks which server user, if any, the QQ account is bound to; the token is
        // derived from it, so qq-open-3 gives at-qq-open-3.
        return new JSONObject().put("openid", openid).put("access_token", "at-" + openid).put("expires_in", "7200")
                .put("nickname", "QQ友").put("gender", "男").put("figureurl_qq", "").put("figureurl_qq_1", "").put("figureurl_qq_2", "");
    }

    /**
     * Returns the same screen so a failed attempt can be followed by another on it.
     */
    LoginActivity logIn(LoginActivity login, String name, String password) {
        login.nameEdit.setText(name);
        login.passwordEdit.setText(password);
        click(login, R.id.tv_login);
        return login;
    }

    @Test
    public void mineLogsInByPasswordAndTheNextStartLogsInAgain() throws Exception {
        openMine();
        assertEquals("点击登录", text(mine.nameView));
        // Tapping collections while logged out leads to LoginActivity; the wrong password gives a
        // toast and no user.
        LoginActivity login = logIn(tap(R.id.mine_collection, LoginActivity.class), "13800000001", "wrong");
        waitToast("用户名或密码错误");
        assertNull(Constant.user);
        logIn(login, "13800000001", "secret1");
        TestSupport.waitFor(login::isFinishing);
        // onResume is called by hand because nothing resumes the fragment here; it reads the new
        // user's name and signature.
        mine.onResume();
        assertEquals("读者一", text(mine.nameView));
        assertEquals("热爱阅读", text(mine.signatureView));
        // After a restart without the user in memory, the stored login logs in as u1 again.
        restart();
        assertEquals("token-u1", Constant.usertoken);
    }

    @Test
    public void qqLogInNeedsABoundAccountAndTheNextStartRepeatsIt() throws Exception {
        openMine();
        LoginActivity login = tap(R.id.mine_user, LoginActivity.class);
        // qq-open-9 is bound to no user, so the login is refused; qq-open-3 logs in the user whose
        // token is token-u3.
        Tencent.setAccount(qq("qq-open-9"));
        click(login, R.id.tv_qq_login);
        waitToast("该QQ未绑定账号");
        Tencent.setAccount(qq("qq-open-3"));
        click(login, R.id.tv_qq_login);
        TestSupport.waitFor(login::isFinishing);
        assertEquals("QQ用户", Constant.user.getUsername());
        restart();
        assertEquals("token-u3", Constant.usertoken);
    }

    @Test
    public void profileEditIsSavedAndShownOnMine() throws Exception {
        loginAs(0);
        openMine();
        MineInfoActivity info = tap(R.id.mine_user, MineInfoActivity.class);
        assertEquals("读者一", info.nicknameEdit.getText().toString());
        // The save button stays hidden until the nickname differs from the loaded one, and hides
        // again after saving.
        assertEquals(View.GONE, info.saveButton.getVisibility());
        info.nicknameEdit.setText("新读者");
        assertEquals(View.VISIBLE, info.saveButton.getVisibility());
        info.saveButton.performClick();
        waitToast("保存成功");
        assertEquals(View.GONE, info.saveButton.getVisibility());
        mine.onResume();
        assertEquals("新读者", text(mine.nameView));
        // The edit also reaches the server's stored user.
        assertEquals("新读者", backend.array("users").get(0).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void cancellingTheAccountLogsOutAndTheServerForgetsIt() throws Exception {
        loginAs(0);
        openMine();
        MineInfoActivity info = tap(R.id.mine_user, MineInfoActivity.class);
        click(info, R.id.tv_cancel_account);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        assertNull(Constant.user);
        // The server's users array is left with 2 entries.
        assertEquals(2, backend.array("users").size());
    }

    ChangePasswordActivity changePassword() throws Exception {
        // Shared start for the password tests: the first user reaches ChangePasswordActivity
        // through MineInfoActivity.
        loginAs(0);
        openMine();
        MineInfoActivity info = tap(R.id.mine_user, MineInfoActivity.class);
        click(info, R.id.tv_change_password);
        return TestSupport.follow(info, ChangePasswordActivity.class);
    }

    static void submit(ChangePasswordActivity c, String old, String newp, String again) {
        // Fills all three fields before submit, so every call replaces earlier input.
        c.oldpassword.setText(old);
        c.newpassword.setText(newp);
        c.newpasswordtwice.setText(again);
        c.submit.performClick();
    }

    @Test
    public void passwordChangeNeedsALogInWithTheNewPassword() throws Exception {
        ChangePasswordActivity c = changePassword();
        submit(c, "secret1", "newsecret1", "newsecret1");
        waitToast("密码修改成功");
        // A successful change logs the user out and opens LoginActivity, where only the new
        // password then works.
        LoginActivity login = TestSupport.follow(c, LoginActivity.class);
        assertNull(Constant.user);
        logIn(login, "13800000001", "newsecret1");
        TestSupport.waitFor(login::isFinishing);
        assertEquals("读者一", Constant.user.getUsername());
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        ChangePasswordActivity c = changePassword();
        assertEquals("密码修改", text(c.titleView));
        // The length and match checks run on the device: their toasts are there right after the
        // click, with no wait.
        submit(c, "secret1", "short", "short");
        assertEquals("请输入长度为8-16位的新密码", ShadowToast.getTextOfLatestToast());
        submit(c, "secret1", "newsecret1", "newsecret2");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused by the server; the screen stays open and the stored
        // password is unchanged.
        submit(c, "wrong", "newsecret1", "newsecret1");
        waitToast("密码修改失败");
        assertFalse(c.isFinishing());
        assertEquals("secret1", backend.array("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void qqAccountIsBoundFromTheSettings() throws Exception {
        // The second user has no QQ bound, so the button first reads as bind.
        loginAs(1);
        openMine();
        SystemSettingActivity settings = tap(R.id.mine_setting, SystemSettingActivity.class);
        click(settings, R.id.bindAccountLayout);
        BindSocialAccountActivity bind = TestSupport.follow(settings, BindSocialAccountActivity.class);
        assertEquals("绑定", text(bind.qqButton));
        bind.qqButton.performClick();
        // With no QQ package installed, binding stops at a toast.
        assertEquals("您还没有安装QQ，请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo qqApp = new PackageInfo();
        qqApp.packageName = "com.tencent.mobileqq";
        // Registers a package under that name so the installed check passes.
        shadowOf(bind.getPackageManager()).installPackage(qqApp);
        Tencent.setAccount(qq("qq-open-9"));
        bind.qqButton.performClick();
        // Waits until the bind screen starts an activity for result with request code 11101, then
        // answers it with RESULT_OK, handing back the same intent as data.
        TestSupport.waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult().requestCode == 11101);
        ShadowActivity.IntentForResult signIn = shadowOf(bind).getNextStartedActivityForResult();
        shadowOf(bind).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        TestSupport.waitFor(() -> "已绑定".equals(text(bind.qqButton)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound openid is stored on the server's second user.
        assertEquals("qq-open-9", backend.array("users").get(1).getAsJsonObject().get("openid").getAsString());
    }

    @Test
    public void settingsSavePushOpenPagesAndLogOut() throws Exception {
        loginAs(0);
        // loginType is stored so the test can see logout remove it.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "loginType", "password");
        openMine();
        SystemSettingActivity settings = tap(R.id.mine_setting, SystemSettingActivity.class);
        assertTrue(settings.pushSwitch.isChecked());
        settings.pushSwitch.performClick();
        // Turning push off saves false under JGPushStatus; with true as the default, an unset
        // value does not end the wait.
        TestSupport.waitFor(() -> !PreferenceHelper.getInstance().getBoolean(Constant.JGPushStatus, true));
        click(settings, R.id.privacyPolicyLayout);
        // The privacy row opens a page titled by an extra instead of a dedicated screen.
        assertEquals("隐私政策", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
        click(settings, R.id.about);
        AboutActivity about = TestSupport.follow(settings, AboutActivity.class);
        assertEquals("版本 1.0", text(about.findViewById(R.id.about_version)));
        // Logout shows its toast at once, hides the logout row and removes loginType; Mine then
        // shows the logged-out name.
        click(settings, R.id.logoutView);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.logoutView.getVisibility());
        assertNull(SpUtils.getString(settings, "loginType"));
        mine.onResume();
        assertEquals("点击登录", text(mine.nameView));
    }

    @Test
    public void refusedPushSettingTurnsTheSwitchBack() throws Exception {
        // With the push save refused, the switch goes back to on after the failure toast.
        refuse("app/PushJiguangConfig/saveInfo");
        openMine();
        SystemSettingActivity settings = tap(R.id.mine_setting, SystemSettingActivity.class);
        settings.pushSwitch.performClick();
        waitToast("设置失败，请重试");
        assertTrue(settings.pushSwitch.isChecked());
    }

    @Test
    public void myListsShowWhatICollectedCommentedAndJoined() throws Exception {
        loginAs(0);
        // Opens article sn12 directly, then collects it and comments on it as u1 before visiting
        // the lists.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("article", "sn12")).setup().get();
        TestSupport.waitFor(() -> article.article != null);
        article.commentLayout.collection.performClick();
        TestSupport.waitFor(() -> article.commentLayout.collected);
        article.commentLayout.comment_txt.setText("早晚高峰很方便");
        article.commentLayout.send.performClick();
        // The comment box is emptied once the comment has been sent.
        TestSupport.waitFor(() -> article.commentLayout.comment_txt.length() == 0);
        openMine();
        MyCollecttionActivity collections = tap(R.id.mine_collection, MyCollecttionActivity.class);
        // u1 then has two collections, the new sn12 first; tapping it opens that article.
        TestSupport.waitFor(() -> collections.adapter.getItemCount() == 2);
        View first = item(collections.recyclerView, 0);
        assertEquals("爱心冰柜温暖街头", text(first.findViewById(R.id.tv_title)));
        first.performClick();
        assertEquals("sn12", TestSupport.follow(collections, ArticleDetailActivity.class).articleid);
        MyCommentActivity comments = tap(R.id.mine_comment, MyCommentActivity.class);
        // Three comments, the new one first with its article's title as subtitle.
        TestSupport.waitFor(() -> comments.commentAdapter.getItemCount() == 3);
        first = item(comments.recyclerView, 0);
        assertEquals("早晚高峰很方便", text(first.findViewById(R.id.tv_title)));
        assertEquals("爱心冰柜温暖街头", text(first.findViewById(R.id.tv_subtitle)));
        assertEquals("两会特别直播间", text(item(comments.recyclerView, 1).findViewById(R.id.tv_subtitle)));
        MyJoinActivity joins = tap(R.id.mine_join, MyJoinActivity.class);
        // joinAdapter stays null until the join list has loaded.
        TestSupport.waitFor(() -> joins.joinAdapter != null);
        assertEquals(2, joins.joinAdapter.getItemCount());
        item(joins.joinRecyclerView, 0).performClick();
        Intent page = shadowOf(joins).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The join page URL joins the backend base, the activity id and the user's token.
        assertEquals(backend.base + "files/page.html?activity_id=a1&token=token-u1", page.getStringExtra("url"));
    }

    @Test
    public void myCollectionsPageAndRefreshStartsAgain() throws Exception {
        loginAs(0);
        // Ten extra collections, h3 to h12, give u1 11 in all: a first page of 10 and a second
        // page of 1.
        for (int i = 3; i <= 12; i++) {
            backend.array("collects").add(new JsonParser().parse("{\"userid\":\"u1\",\"type\":\"1\",\"targetid\":\"h" + i + "\"}"));
        }
        openMine();
        MyCollecttionActivity collections = tap(R.id.mine_collection, MyCollecttionActivity.class);
        TestSupport.waitFor(() -> collections.adapter.getItemCount() == 10);
        collections.loadMore();
        TestSupport.waitFor(() -> collections.adapter.getItemCount() == 11);
        assertEquals("航拍：山城夜景", text(item(collections.recyclerView, 10).findViewById(R.id.tv_title)));
        // Refresh goes back to the first page of 10.
        collections.refresh();
        TestSupport.waitFor(() -> collections.adapter.getItemCount() == 10);
    }

    @Test
    public void myListsShowEmptyCachedAndRefusedStates() throws Exception {
        loginAs(1);
        openMine();
        MyCollecttionActivity collections = tap(R.id.mine_collection, MyCollecttionActivity.class);
        // The second user has no collections, so the stateful layout shows its empty text.
        TestSupport.waitFor(() -> collections.statefulLayout.stateText != null);
        assertEquals("暂无收藏", text(collections.statefulLayout.stateText));
        MyCommentActivity comments = tap(R.id.mine_comment, MyCommentActivity.class);
        TestSupport.waitFor(() -> comments.commentAdapter.getItemCount() == 3);
        // With the comment route refused, a refresh keeps the cached list: the adapter's data is
        // the same object as commentItem's, still 3 rows.
        refuse("app/comment/getMyCommentList");
        comments.refresh();
        TestSupport.waitFor(() -> comments.commentAdapter.data == comments.commentItem.getList());
        assertEquals(3, comments.commentAdapter.getItemCount());
        // An expired token makes the join list refused with a login toast, so its adapter is never
        // created.
        Constant.usertoken = "expired";
        MyJoinActivity joins = tap(R.id.mine_join, MyJoinActivity.class);
        waitToast("请先登录");
        assertNull(joins.joinAdapter);
    }
}
