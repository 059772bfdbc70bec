/*
 * Callbacks for a view that shows warnings, notices and a refresh indicator, along with one
 * article result, subscription items and channel items.
 */
package app.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import common.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SubscribeChannelListView extends BaseView {

    void showWarning(String msg);

    void showNotice(String msg);

    void showRefreshing();

    void hideRefreshing();

    void showArticleItem(SubArticleModel subArticleModel);

    void showSubItems(List<? extends SubListBean> subListBeen);

    /**
     * Takes an ArrayList of id strings, whereas showFailedIds accepts any List of strings.
     */
    void showUnsubscribedIds(ArrayList<String> mUnsubscribeArticles);

    void showFailedIds(List<String> mFaileArticles);

    void showChannelItems(List<? extends MediaSubscripChannelModel> channelItems);

}
