/*
 * Fills the My Collection list from the server response and keeps the raw body in shared
 * preferences under "mycollection". On failure, if caching is enabled, it reparses that stored
 * body and shows it instead; otherwise it shows the offline page. Whenever data is applied, the
 * adapter's item count decides between the empty page and the content.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.MyCollecttionActivity;
import com.veldato.module.common.Model.MyCollectItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.util.SpUtils;

/**
 * 我的收藏页数据回调，失败时读取本地缓存。
 */
public class CollectionDataCallback implements DisposeDataListener {
    private final MyCollecttionActivity activity;

    public CollectionDataCallback(MyCollecttionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reasonObj) {
        // When caching is enabled but nothing was stored, nothing is shown or changed at all.
        if (MyCollecttionActivity.isCacheEnabled(activity)) {
            String json = SpUtils.getString(activity, "mycollection", null);
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(json)) {
                MyCollecttionActivity.setCollectItem(activity, gson.fromJson(json, MyCollectItem.class));
                // If the stored JSON parses to null, the method stops before touching the adapter.
                if (MyCollecttionActivity.getCollectItem(activity) == null) {
                    return;
                }
                MyCollecttionActivity.getAdapter(activity).setData(MyCollecttionActivity.getCollectItem(activity).getList());
                MyCollecttionActivity.getAdapter(activity).notifyDataSetChanged();
                if (MyCollecttionActivity.getAdapter(activity).getItemCount() == 0) {
                    activity.showEmpty(R.string.no_collection, R.mipmap.ic_empty_collection);
                } else {
                    activity.showContent();
                }
            }
        } else {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        MyCollecttionActivity.setCollectItem(activity, gson.fromJson(responseObj, MyCollectItem.class));
        // Pages accumulate: each success appends its items to the activity's running collect list,
        // while the cache holds only this latest body, so the offline fallback shows a single
        // page.
        MyCollecttionActivity.getCollectList(activity).addAll(MyCollecttionActivity.getCollectItem(activity).getList());
        // The raw body is cached once it parsed, so a later failure can show the last successful
        // page.
        SpUtils.putString(activity, "mycollection", responseObj);
        MyCollecttionActivity.getAdapter(activity).setData(MyCollecttionActivity.getCollectList(activity));
        MyCollecttionActivity.getAdapter(activity).notifyDataSetChanged();
        if (MyCollecttionActivity.getAdapter(activity).getItemCount() == 0) {
            activity.showEmpty(R.string.no_collection, R.mipmap.ic_empty_collection);
        } else {
            activity.showContent();
        }
    }
}
