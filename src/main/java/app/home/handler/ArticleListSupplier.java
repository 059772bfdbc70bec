package app.home.handler;

import com.veldato.module.common.Model.SubArticleModel;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

    /**
     * Each invoke() builds a new empty list, so the shared INSTANCE never hands out the same list
     * twice.
     */
    public final class ArticleListSupplier extends h_2<ArrayList<SubArticleModel.ListBean>> implements a_2<ArrayList<SubArticleModel.ListBean>> {

    public static final ArticleListSupplier INSTANCE = new ArticleListSupplier();

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<>();
    }

    public ArticleListSupplier() {
        super(0);
    }
}
