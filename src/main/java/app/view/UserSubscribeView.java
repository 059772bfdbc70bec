/*
 * Callbacks for a view that shows the user's subscriptions, the failed ones and error messages. It
 * also receives a title, a page number and a count.
 */
package app.view;

import com.veldato.module.common.Model.SubListBean;

import common.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface UserSubscribeView extends BaseView {

    void showUserError(String msg);

    void hideLoading();

    void showSubscribedItems(ArrayList<String> mUnsubscribeArticles);

    void showSubListItems(ArrayList<SubListBean> subLists);

    void showFailureSubs(List<? extends SubListBean> subLits);

    void showTitle(String title);

    void showPageNumber(int pages);

    void showCount(int count);


}
