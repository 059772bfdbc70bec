package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.MediaConvergenceChannelModel;
import common.util.SpUtils;

/**
 * The requests of the media convergence page, which it reports back to: the subscription types,
 * the user's subscriptions, their articles, and subscribing.
 */
public class MediaSubscribeRequest {
    private final MediaConvergenceChannelModel model = new MediaConvergenceChannelModel();
    private MediaConvergenceFragment view;

    public void attach(MediaConvergenceFragment view) {
        this.view = view;
    }

    /** Requests the subscription types. */
    public void refresh() {
        model.getSubTypeData().subscribe(view::showSubTypes, e -> view.showSubTypeError(e.getMessage()));
    }

    /**
     * Loads the page from article page page on: the subscription types too while the carousel has
     * none (pageCount 0), then the user's subscriptions and their articles.
     */
    public void loadData(int page, int pageCount) {
        MediaConvergenceFragment.setPage(view, page);
        if (pageCount == 0) refresh();
        requestSubscribeList();
    }

    /**
     * A logged-in user's subscriptions come from the server; a guest's are those kept on the
     * device, less the ones the server names as no longer valid.
     */
    public void requestSubscribeList() {
        if (TextUtils.isEmpty(Constant.usertoken)) {
            model.getFailureSubs().subscribe(failed -> view.showSubscriptions(localSubs(view.getMContext(), failed)), e -> view.showArticleError(e.getMessage()));
        } else {
            model.getUserSubList().subscribe(view::showSubscriptions, e -> view.showArticleError(e.getMessage()));
        }
    }

    public void requestArticles(List<String> subscriptionIds, int page) {
        model.getUserSubArticles(page, subscriptionIds).subscribe(m -> view.showArticles(m, page), e -> view.showArticleError(e.getMessage()));
    }

    /** Subscribes on the server, then reads the subscriptions again from the first article page. */
    public void subscribe(String subscriptionid) {
        model.serviceSubscribe(subscriptionid).subscribe(result -> loadData(1, MediaConvergenceFragment.getPageCount(view)), e -> view.toast(e.getMessage()));
    }

    /**
     * A guest's subscriptions, kept under "UserSubList": those in failed are dropped from the
     * device.
     */
    public static ArrayList<SubListBean> localSubs(Context context, List<SubListBean> failed) {
        Set<String> failedIds = new HashSet<>();
        for (SubListBean bean : failed) failedIds.add(bean.getSubscriptionid());
        ArrayList<SubListBean> subs = new ArrayList<>();
        SubListBean[] saved = new Gson().fromJson(SpUtils.getString(context, "UserSubList"), SubListBean[].class);
        for (SubListBean bean : saved == null ? new SubListBean[0] : saved) {
            bean.setHaveSub(true);
            if (!failedIds.contains(bean.getSubscriptionid())) subs.add(bean);
        }
        SpUtils.putList(context, "UserSubList", subs);
        return subs;
    }
}
