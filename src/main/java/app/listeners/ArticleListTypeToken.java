/*
 * Subclasses TypeToken so Gson can read the generic List<Article> type at runtime when parsing
 * search results.
 */
package app.listeners;

import com.veldato.module.common.Model.Article;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索结果对应的 TypeToken。
 */
public class ArticleListTypeToken extends TypeToken<List<Article>> {
    private final SearchResultCallback owner;

    public ArticleListTypeToken(SearchResultCallback owner) {
        this.owner = owner;
    }
}
