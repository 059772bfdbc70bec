/*
 * Gson type token for ResultData<Article>, letting SpecialTopicListener parse a paged article
 * response into typed Article elements instead of generic maps.
 */
package app.listeners;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

/**
 * 文章列表数据的解析类型
 */
public class ArticleResultTypeToken extends TypeToken<ResultData<Article>> {
  public final SpecialTopicListener listener;

  public ArticleResultTypeToken(SpecialTopicListener listener) {
    this.listener = listener;
  }
}
