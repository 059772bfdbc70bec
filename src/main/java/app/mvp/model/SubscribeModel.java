package app.mvp.model;

import com.veldato.bijie.activity.MyMediaSubscribeActivity;

import app.model.MediaConvergenceModel;

/**
 * The requests of the screen of my subscriptions, which it reports back to: the subscriptions,
 * the failed ones, and a logged-in user's subscribing and cancelling.
 */
public class SubscribeModel {
    private final MediaConvergenceModel model = new MediaConvergenceModel();
    private MyMediaSubscribeActivity view;

    public void attach(MyMediaSubscribeActivity view) {
        this.view = view;
    }

    public void loadUserSubs() {
        model.getUserSubList().subscribe(view::showSubs, e -> view.showError(e.getMessage()));
    }

    /** The subscriptions that are no longer valid: a user's own, or all of them for a guest. */
    public void loadFailureSubs() {
        model.getFailureSubs().subscribe(view::showFailureSubs, e -> view.showError(e.getMessage()));
    }

    public void subscribe(String subscriptionid, int position) {
        model.serviceSubscribe(subscriptionid).subscribe(result -> view.showSubscribed(position, true), e -> view.toast(e.getMessage()));
    }

    public void cancelSubscribe(String subscriptionid, int position) {
        model.serviceTocancle(subscriptionid).subscribe(result -> view.showSubscribed(position, false), e -> view.toast(e.getMessage()));
    }
}
