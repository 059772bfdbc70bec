/*
 * Finishes the search activity when the back control is clicked; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.SearchActivity;

/**
 * 搜索页返回按钮点击监听。
 */
public class SearchBackClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
