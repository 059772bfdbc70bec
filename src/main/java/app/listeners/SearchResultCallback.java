/*
 * Parses a non-empty search response as a JSON list of articles, stores it on the activity and
 * pushes it into the adapter, then shows either the empty search page or the content. An empty
 * body also shows the empty page, and a failure shows the offline page.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.SearchActivity;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

/**
 * 搜索接口返回。
 */
public class SearchResultCallback implements DisposeDataListener {
    private final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responseObj)) {
            // The type token supplies List<Article> so Gson keeps the element type.
            activity.results = gson.fromJson(responseObj, new ArticleListTypeToken(this).getType());
            SearchActivity.getAdapter(activity).setData(activity.results);
            SearchActivity.getAdapter(activity).notifyDataSetChanged();
            if (SearchActivity.getAdapter(activity).getItemCount() == 0) {
                activity.showEmpty(R.string.no_search_result, R.mipmap.ic_empty_search);
            } else {
                activity.showContent();
            }
        } else {
            activity.showEmpty(R.string.no_search_result, R.mipmap.ic_empty_search);
        }
    }
}
