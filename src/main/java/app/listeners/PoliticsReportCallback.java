/*
 * Paging callback for a figure's reports. Each success parses a ResultData page, records whether
 * it is the last page, and then either clears and refills the activity's article list or extends
 * it, depending on the refreshing flag. The empty or content state is then picked from the
 * combined list.
 */
package app.listeners;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.PoliticsDetailActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * One page of a politics figure's reports: a refresh replaces the list, a later page is appended.
 */
public class PoliticsReportCallback implements DisposeDataListener {
    public final PoliticsDetailActivity activity;

    public PoliticsReportCallback(PoliticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty body returns before any state change, so the list and the last-page flag keep
        // their previous values.
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        ResultData<Article> resultData = new Gson().fromJson(responseObj, new TypeToken<ResultData<Article>>() {
        }.getType());
        PoliticsDetailActivity.setLastPage(activity, resultData.isIsLastPage());
        List<Article> list = resultData.getList();
        // Example: a second page while not refreshing keeps the 10 articles already shown and adds
        // the new ones, giving 20.
        if (PoliticsDetailActivity.isRefreshing(activity)) {
            PoliticsDetailActivity.getArticles(activity).clear();
        }
        if (list != null) {
            PoliticsDetailActivity.getArticles(activity).addAll(list);
        }
        PoliticsDetailActivity.getAdapter(activity).notifyDataSetChanged();
        // Emptiness is judged on the whole list, so an empty later page still shows the content.
        if (PoliticsDetailActivity.getArticles(activity).isEmpty()) {
            activity.showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
        } else {
            activity.showContent();
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        if (PoliticsDetailActivity.isNetConnected(activity)) {
            activity.toast(reasonObj);
        } else {
            activity.showOffLine();
        }
    }
}
