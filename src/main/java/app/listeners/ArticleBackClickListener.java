/*
 * Closes the article detail screen when the back control it is attached to is clicked, by
 * finishing the held activity.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ArticleDetailActivity;

/**
 * 资讯详情返回按钮点击监听。
 */
public class ArticleBackClickListener implements View.OnClickListener {
    private final ArticleDetailActivity activity;

    public ArticleBackClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
