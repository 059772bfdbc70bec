/*
 * Callbacks for a view that shows toasts, messages, a loading state and a no-channel state, along
 * with articles, subscription lists and channels.
 */
package app.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import common.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SubscribeChannelView extends BaseView {

    void showToast(String msg);

    void showMessage(String msg);

    void showNoChannels();

    void showLoading();

    void showSubArticles(SubArticleModel subArticles);

    /**
     * Requires an ArrayList of id strings, whereas showCancelledIds accepts any List.
     */
    void showSubscribedIds(ArrayList<String> mUnsubscribeArticles);

    void showCancelledIds(List<String> mUnCancelArticles);

    void showSubLists(List<? extends SubListBean> subListBeans);

    void showChannels(List<? extends MediaSubscripChannelModel> channelItems);

}
