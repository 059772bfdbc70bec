/*
 * Runs a search when the keyboard's search action fires: the trimmed input becomes the activity's
 * keyword and refresh reloads results.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.veldato.bijie.activity.SearchActivity;

/**
 * 搜索页键盘搜索键监听。
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action handled; other actions return false so the default
        // handling applies. Unlike the submit button, this path does not reject an empty keyword.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = SearchActivity.getBinding(activity).et_search.getText().toString().trim();
            activity.keyword = search;
            activity.refresh();
            return true;
        }
        return false;
    }
}
