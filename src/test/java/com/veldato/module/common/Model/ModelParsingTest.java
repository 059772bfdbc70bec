/*
 * Parses JSON with plain Gson into the app's model classes, with no Android runtime. One test
 * reads a config with its menu, frame and top menu, and the other reads a generic page of articles
 * through a TypeToken. The assertions show string and number fields mapping onto the enums
 * BottomMenuType, MenuType and MenuTemplate.
 */
package com.veldato.module.common.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModelParsingTest {

    /** The start-up reads the config as ConfigNew: the menu, its frame and its top menu. */
    @Test
    public void configJsonParsesWithMenuFrameAndTopMenu() {
        String json = "{\"qqAPPID\":\"q1\",\"baseConfiguration\":{\"bottom_menu_style_selection\":\"longli\","
                + "\"menu\":[{\"menuid\":\"m1\",\"name\":\"News\",\"type\":1,\"menu_templateid\":\"combine\",\"isuse\":true},"
                + "{\"menuid\":\"m2\",\"name\":\"Mine\",\"type\":8,\"isuse\":false}],"
                + "\"frame\":{\"channel_select_color\":\"#E53935\",\"top_bg_url\":\"t.png\"},"
                + "\"topMenu\":{\"color_text_TopMenu\":\"#FFFFFF\",\"fontSize_text_TopMenu\":32}}}";
        // The enums come from JSON values: "longli" gives LONGLI, type 1 gives MenuType.NEWS and
        // "combine" gives MenuTemplate.Combine.
        ConfigNew config = new Gson().fromJson(json, ConfigNew.class);
        BaseConfiguration base = config.getBaseConfiguration();
        assertEquals("q1", config.getQqAPPID());
        assertEquals(BottomMenuType.LONGLI, base.getBottom_menu_style_selection());
        MenuItemNew news = base.getMenu().get(0);
        assertTrue(news.isIsuse());
        assertEquals(MenuType.NEWS, news.getType());
        assertEquals(MenuTemplate.Combine, news.getMenu_templateid());
        assertFalse(base.getMenu().get(1).isIsuse());
        assertEquals("#E53935", base.getFrame().getChannel_select_color());
        assertEquals(32, base.getTopMenu().getFontSize_text_TopMenu());
    }

    /** A page of results tells whether it is the last one. */
    @Test
    public void resultPageParsesItsListAndLastPageFlag() {
        String json = "{\"isLastPage\":true,\"list\":[{\"articleid\":\"a1\",\"title\":\"T\",\"content_type\":1}]}";
        // The TypeToken keeps the Article type argument, which ResultData.class alone would lose,
        // so the list elements parse as Article.
        ResultData<Article> page = new Gson().fromJson(json, new TypeToken<ResultData<Article>>() {}.getType());
        assertTrue(page.isIsLastPage());
        assertEquals("a1", page.getList().get(0).getArticleid());
        assertEquals(1, page.getList().get(0).getContent_type());
    }
}
