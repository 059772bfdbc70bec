/*
 * Network callback for an out-link article. A success parses the response JSON into an Article,
 * stores it on the activity, shows its title and passes it to initView. An empty response or a
 * failure shows the offline page instead.
 */
package app.listeners;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldato.bijie.activity.OutLinkDetailActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * Detail of an out-link article: keeps it on the screen and loads its page, or shows the
 * offline page.
 */
public class OutLinkDetailCallback implements DisposeDataListener {
    public final OutLinkDetailActivity activity;

    public OutLinkDetailCallback(OutLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty or null body is handled like a failure, so Gson never parses it.
        if (TextUtils.isEmpty(responseObj)) {
            activity.showOffLine();
            return;
        }
        activity.showContent();
        activity.article = new Gson().fromJson(responseObj, Article.class);
        activity.title.setText(activity.article.getTitle());
        activity.initView(activity.article);
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.showOffLine();
    }
}
