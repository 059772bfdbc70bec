/*
 * Supplies a new, empty ArrayList of SubArticleModel.ListBean on each invoke, through the shared
 * INSTANCE, as a zero-argument Kotlin function.
 */
package app.home.handler;

import com.veldato.module.common.Model.SubArticleModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

    public final class ArticleListSupplier extends Lambda<ArrayList<SubArticleModel.ListBean>> implements Function0<ArrayList<SubArticleModel.ListBean>> {

    public static final ArticleListSupplier INSTANCE = new ArticleListSupplier();

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<>();
    }

    public ArticleListSupplier() {
        // The 0 passed up is the function's arity, which matches Function0's zero parameters.
        super(0);
    }
}
