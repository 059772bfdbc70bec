/*
 * Zero-argument function object that produces a new, empty list of article list beans each time
 * invoke is called.
 */
package app.home.handler;

import com.veldato.module.common.Model.SubArticleModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ArticleListFactory extends Lambda<ArrayList<SubArticleModel.ListBean>>
        implements Function0<ArrayList<SubArticleModel.ListBean>> {
    public static final ArticleListFactory INSTANCE = new ArticleListFactory();

    public ArticleListFactory() {
        // Passing 0 sets the function's arity to zero, which matches Function0.
        super(0);
    }

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<SubArticleModel.ListBean>();
    }
}
