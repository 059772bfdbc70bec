/*
 * Callback for the user's paged revelations. A success parses a ResultData page with Gson, stores
 * the last-page flag, clears the activity's list first when refreshing, appends the page and
 * refreshes the adapter. The more icon and the stateful layout then follow whether the combined
 * list is empty. A failure toasts the reason when online; otherwise the layout shows the offline
 * view with a retry that calls refresh.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.MyRevelationActivity;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * One page of my revelations: a refresh replaces the list, a later page is appended. With none at
 * all the list's state layout shows the empty view.
 */
public class RevelationCallback implements DisposeDataListener {
    public final MyRevelationActivity activity;

    public RevelationCallback(MyRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty body leaves the list, the flags and the layout untouched.
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        ResultData<RevelationModel> resultData = new Gson().fromJson(responseObj, new TypeToken<ResultData<RevelationModel>>() {
        }.getType());
        MyRevelationActivity.setLastPage(activity, resultData.isIsLastPage());
        List<RevelationModel> list = resultData.getList();
        if (MyRevelationActivity.isRefreshing(activity)) {
            MyRevelationActivity.getList(activity).clear();
        }
        if (list != null) {
            MyRevelationActivity.getList(activity).addAll(list);
        }
        MyRevelationActivity.getAdapter(activity).notifyDataSetChanged();
        boolean empty = MyRevelationActivity.getList(activity).isEmpty();
        // The more icon is shown only while at least one revelation is listed.
        MyRevelationActivity.getIvMore(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            MyRevelationActivity.getStatefulLayout(activity).showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
        } else {
            MyRevelationActivity.getStatefulLayout(activity).showContent();
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        if (MyRevelationActivity.isNetConnected(activity)) {
            activity.toast(reasonObj);
        } else {
            // The lambda passed as the retry action calls activity.refresh when the offline view
            // is clicked, restarting the load.
            MyRevelationActivity.getStatefulLayout(activity).showOffline(R.string.network_error, R.mipmap.ic_offline,
                    v -> activity.refresh());
        }
    }
}
