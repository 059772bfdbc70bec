/*
 * Drives the search screen through Robolectric against the Backend server. One test reaches it
 * from the home page's search icon, submits a keyword padded with spaces and opens the first
 * result. The other starts it directly and walks through the blank-keyword toast, the empty and
 * offline states, and closing. Answers arrive asynchronously, so every check on loaded content
 * goes through TestSupport.waitFor, which runs the main looper in 20ms steps for up to ten
 * seconds.
 */
package com.veldato.bijie;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SearchActivity;
import com.veldato.bijie.fragment.HomeCombineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its backend from HomePagesTest.guest(), and the tests below edit its data
        // in place before starting screens.
        backend = HomePagesTest.guest();
    }

    /**
     * Returns the state view's text only while that view exists and is shown, and otherwise
     * returns the empty string. So "" means the list content is showing, which the check after the
     * one-result search relies on.
     */
    static String state(SearchActivity a) {
        return a.statefulLayout.stateView == null || !a.statefulLayout.stateView.isShown() ? "" : a.statefulLayout.stateText.getText().toString();
    }

    /**
     * Submits through the keyboard's search action rather than the submit button, so between the
     * two tests both ways of searching are exercised.
     */
    static void search(SearchActivity a, String keyword) {
        EditText box = a.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFromTheHomeFindsArticlesAndOpensThem() throws Exception {
        // The config gets a top background URL before start-up; the last wait in this test checks
        // that the search screen's header background became a bitmap loaded from it.
        backend.data.getAsJsonObject("config").getAsJsonObject("baseConfiguration").getAsJsonObject("frame").addProperty("top_bg_url", backend.base + "files/tab.png");
        MainActivity main = TestSupport.startMain(backend);
        HomeCombineFragment home = (HomeCombineFragment) main.fragments.get(0);
        home.searchIcon.performClick();
        SearchActivity search = TestSupport.follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(" 城市 ");
        search.findViewById(R.id.search_submit).performClick();
        RecyclerView list = search.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("市区新建三座城市公园", HomePagesTest.title(list, 0));
        HomePagesTest.row(list, 0).performClick();
        // Tapping the first row must start the article screen with that row's id, a1, in the
        // "article" extra.
        assertEquals("a1", HomePagesTest.started(search, ArticleDetailActivity.class).getStringExtra("article"));
        TestSupport.waitFor(() -> search.findViewById(R.id.search_top).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void searchRefusesBlankKeywordsAndShowsEmptyAndOfflineStates() throws Exception {
        TestSupport.startMain(backend, HomePagesTest.COMBINE);
        // Built directly with a "type" extra of "1" instead of being reached from the home page;
        // the main screen with the COMBINE menu is started first.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_list);
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.search_submit).performClick();
        assertEquals("请输入查找内容！", ShadowToast.getTextOfLatestToast());
        search(search, "无此内容");
        TestSupport.waitFor(() -> "没有找到相关内容".equals(state(search)));
        search(search, "本地");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", state(search));
        // After the articles are removed from the backend data, a refresh triggered in code must
        // end in the network-failure state with its retry text.
        backend.data.remove("homeArticles");
        HomePagesTest.settle();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) search.findViewById(R.id.refresh_layout)).autoRefresh();
        TestSupport.waitFor(() -> "网络连接失败，点击重试".equals(state(search)));
        search.findViewById(R.id.search_close).performClick();
        assertTrue(search.isFinishing());
    }
}
