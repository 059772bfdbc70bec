/*
 * Fetches one page of a single subscription's articles through its own MediaConvergenceModel and
 * hands the result, or the error's message, back to the activity that created it.
 */
package app.adapter;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import java.util.Collections;

import app.model.MediaConvergenceModel;

/**
 * Requests the articles of one subscription for the screen that shows them.
 */
public class SubDetailView {
    private final MediaConvergenceModel model = new MediaConvergenceModel();
    private final SubDetailArticleActivity activity;

    public SubDetailView(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    public void requestArticles(String subscriptionid, int page) {
        // The page number travels with the result so the activity knows which page arrived.
        model.getUserSubArticlesById(page, Collections.singletonList(subscriptionid)).subscribe(m -> activity.showArticles(m, page), e -> activity.showError(e.getMessage()));
    }
}
