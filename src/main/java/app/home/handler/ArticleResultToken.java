package app.home.handler;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type ResultData<Article> so that SocietyNewsListener can have Gson build a
 * typed result despite type erasure.
 */
public class ArticleResultToken extends TypeToken<ResultData<Article>> {

    public final SocietyNewsListener listener;

    public ArticleResultToken(SocietyNewsListener listener) {
        this.listener = listener;
    }
}
