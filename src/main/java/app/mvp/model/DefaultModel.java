package app.mvp.model;

import android.text.TextUtils;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.veldato.module.common.Model.Constant;

import java.util.Collections;

import app.model.MediaConvergenceModel;
import app.request.MediaSubscribeRequest;

/**
 * The requests of a media convergence channel page, which it reports back to: the user's
 * subscriptions (the page's channels) and the articles of one of them.
 */
public class DefaultModel {
    private final MediaConvergenceModel model = new MediaConvergenceModel();
    private MediaConvergenceChannelFragment view;

    public void attach(MediaConvergenceChannelFragment view) {
        this.view = view;
    }

    /** The user's subscriptions, from the server once logged in, else from the device. */
    public void reloadChannel() {
        if (TextUtils.isEmpty(Constant.usertoken)) {
            model.getFailureSubs().subscribe(failed -> view.showChannels(MediaSubscribeRequest.localSubs(view.getHostContext(), failed)), e -> view.showChannelError(e.getMessage()));
        } else {
            model.getUserSubList().subscribe(view::showChannels, e -> view.showChannelError(e.getMessage()));
        }
    }

    public void loadArticles(String subscriptionid, int page) {
        model.getUserSubArticlesById(page, Collections.singletonList(subscriptionid)).subscribe(m -> view.showArticles(m, page), e -> view.showArticleError(e.getMessage()));
    }

    public void requestPage(int page, String subscriptionid) {
        loadArticles(subscriptionid, page);
    }
}
