package app.mvp.presenter;

import com.veldato.bijie.activity.RecommendSubscribeActivity;
import com.veldato.module.common.Model.SubListBean;

import app.model.MediaConvergenceModel;

/**
 * The requests of the recommend screen, which it reports back to: the subscription types with
 * their subscriptions, and a logged-in user's subscribing and unsubscribing.
 */
public class SubscribePresenter {
    private final MediaConvergenceModel model = new MediaConvergenceModel();
    private RecommendSubscribeActivity view;

    public void attach(RecommendSubscribeActivity view) {
        this.view = view;
    }

    public void loadChannels() {
        model.getSubTypeData().subscribe(view::showChannels, e -> view.showError(e.getMessage()));
    }

    /** Subscribes to bean, shown at position of the type at channelPosition. */
    public void subscribe(int channelPosition, int position, SubListBean bean) {
        model.serviceSubscribe(bean.getSubscriptionid()).subscribe(result -> view.showSubscribed(channelPosition, position, bean, true), e -> view.toast(e.getMessage()));
    }

    public void unsubscribe(int channelPosition, int position, SubListBean bean) {
        model.serviceTocancle(bean.getSubscriptionid()).subscribe(result -> view.showSubscribed(channelPosition, position, bean, false), e -> view.toast(e.getMessage()));
    }
}
