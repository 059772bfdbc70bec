/*
 * Callbacks for displaying one SubArticleModel result and hiding an empty-state indicator.
 */
package app.view;

import com.veldato.module.common.Model.SubArticleModel;

import common.view.BaseView;

public interface SubArticleView extends BaseView {

    void showArticleDetail(SubArticleModel subArticleModel);

    void hideEmpty();

}
