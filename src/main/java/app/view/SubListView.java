/*
 * Callbacks for a view that shows a header, the subscription list and the channel list, and
 * updates or removes single subscription items. The update and remove callbacks each take a
 * position, a subscription count and the affected bean. It also offers no-data and list-error
 * states.
 */
package app.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;

import common.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SubListView extends BaseView {

    void showHeader(String header);

    void removeSubItem(int curPosition, int subscribeNum, SubListBean subListBean);

    void updateSubItem(int curPosition, int subscribeNum, SubListBean subListBean);

    void showSubscribeItems(ArrayList<SubListBean> mSubListBeen);

    void showChannelList(List<? extends MediaSubscripChannelModel> mSubTypeModels);

    void showNoData();

    void showListError(String msg);

}
