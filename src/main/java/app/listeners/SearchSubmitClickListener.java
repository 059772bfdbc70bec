/*
 * Submits the search box text: blank or whitespace-only input only shows a toast; otherwise the
 * trimmed text becomes the keyword and refresh runs.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.SearchActivity;

/**
 * 搜索页提交按钮点击监听。
 */
public class SearchSubmitClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String search = SearchActivity.getBinding(activity).et_search.getText().toString().trim();
        // Trimming first means "  " becomes "" and is rejected.
        if ("".equals(search)) {
            activity.toast("请输入查找内容！");
        } else {
            activity.keyword = search;
            activity.refresh();
        }
    }
}
