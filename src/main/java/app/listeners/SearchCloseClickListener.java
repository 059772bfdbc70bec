/*
 * Finishes the search activity on click, doing the same as the back listener.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.SearchActivity;

/**
 * 搜索页关闭按钮点击监听。
 */
public class SearchCloseClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
