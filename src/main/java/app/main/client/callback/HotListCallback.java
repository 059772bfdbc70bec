/*
 * Handles the reply to a hot-list page request for TimeReBangActivity. It parses the JSON into
 * ResultData and updates the activity's list, last-page flag and adapter. It then shows the
 * content view, or an empty view that depends on whether keywords were given. The activity's
 * refreshing flag decides whether the page replaces or extends the list, so it must be set before
 * the request.
 */
package app.main.client.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.TimeReBangActivity;
import com.veldato.module.common.Model.ReBangModel;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * One page of the hot list: a first page replaces the list, a later one extends it.
 */
public class HotListCallback implements DisposeDataListener {
    public final TimeReBangActivity activity;

    public HotListCallback(TimeReBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        ResultData<ReBangModel> data = new Gson().fromJson(responseObj, new TypeToken<ResultData<ReBangModel>>() {
        }.getType());
        // Clearing before adding makes a refresh replace the earlier pages. When not refreshing,
        // the new items are appended.
        if (activity.refreshing) activity.list.clear();
        if (data != null && data.getList() != null) activity.list.addAll(data.getList());
        // A reply that parses to null counts as the last page.
        activity.isLastPage = data == null || data.isIsLastPage();
        activity.adapter.notifyDataSetChanged();
        if (!activity.list.isEmpty()) activity.showContent();
        else if (TextUtils.isEmpty(activity.keywords)) activity.showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
        else activity.showEmpty(R.string.no_search_result, R.mipmap.ic_empty_search);
    }

    @Override
    public void onFailure(String reasonObj) {
        // A failed refresh replaces the screen with the offline view. A failed later page keeps
        // what is shown and only toasts the reason.
        if (activity.refreshing) activity.showOffLine();
        else activity.toast(reasonObj);
    }
}
