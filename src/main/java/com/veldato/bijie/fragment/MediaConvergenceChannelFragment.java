/*
 * Shows a carousel row of the user's subscriptions and, beneath it, a paged article list for the
 * selected one. A DefaultModel presenter, attached in initView, does the loading: refreshData asks
 * it to reload the channels, and switchChannel asks it for the first article page. showChannels,
 * showArticles, showChannelError and showArticleError are the public methods that take results
 * back into the view. Click, load-more and page-change listeners are built with this fragment and
 * drive the flow through the static methods, which expose channelId, pageIndex, lastPage,
 * currentPosition, the presenter and the subscription list.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.widget.auto2carouseweiget.ViewPagerLayoutManager;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.views.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MediaChannelAdapter;
import app.adapter.SubArticleAdapter;
import app.home.handler.ArticleListSupplier;
import app.home.handler.ArticleLoadMoreListener;
import app.home.handler.ChannelPageChangeListener;
import app.home.handler.DefaultModelFactory;
import app.home.handler.MediaChannelAdapterFactory;
import app.home.handler.MediaChannelArticleReloadClick;
import app.home.handler.MediaChannelPageClick;
import app.home.handler.MediaChannelReloadClick;
import app.home.handler.MediaChannelRetryClick;
import app.home.handler.MediaChannelSubscribeClick;
import app.home.handler.MediaChannelUpdateClick;
import app.home.handler.SubArticleClickListener;
import app.home.handler.SubListFactory;
import app.home.handler.TopChannelItemClickListener;
import app.mvp.model.DefaultModel;
import app.widget.CarouselHelper;

/**
 * A channel page of media convergence: the user's subscriptions in a row, one page each, and
 * below it the articles of the selected one, page by page.
 */
public class MediaConvergenceChannelFragment extends BaseFragment {
    /**
     * A single shared factory instance, so callers write Companion.newInstance(item).
     */
    public static final Companion Companion = new Companion();

    private View root;
    private ViewPagerLayoutManager pagerLayoutManager;
    private MediaChannelAdapter channelAdapter;
    private SubArticleAdapter articleAdapter;
    private final DefaultModel presenter = DefaultModelFactory.INSTANCE.invoke();
    /**
     * Both lists come from singleton factories. They are final and only changed in place, so the
     * adapters given them in initView keep seeing current data.
     */
    private final ArrayList<SubListBean> channelList = SubListFactory.INSTANCE.invoke();
    private final ArrayList<SubArticleModel.ListBean> articleList = ArticleListSupplier.INSTANCE.invoke();
    private String channelId;
    /**
     * The next article page to request: 1 after a channel switch, and page plus one after a page
     * arrives. For example, page 2 arriving sets it to 3.
     */
    private int pageIndex = 1;
    private boolean lastPage;
    /**
     * Index of the selected subscription, kept equal to channelAdapter.selected by
     * setCurrentPosition.
     */
    private int currentPosition;

    /** The factory of the page, for a channel of content type MEDIACONVERGENCE. */
    public static final class Companion {
        public MediaConvergenceChannelFragment newInstance(ChannelItem channelItem) {
            return new MediaConvergenceChannelFragment();
        }
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * Looks up views under the root inflated in initView, so it must not be called before initView
     * has run.
     */
    public View findCachedView(int id) {
        return root.findViewById(id);
    }

    @Override
    public View initView() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_media_convergence_channel, null);
        statefulLayout = root.findViewById(R.id.channel_statefullayout);
        pagerLayoutManager = new ViewPagerLayoutManager(getContext());
        // Page changes in the subscription row go to a ChannelPageChangeListener built with this
        // fragment.
        pagerLayoutManager.setOnPageChangeListener(new ChannelPageChangeListener(this));
        channelAdapter = new MediaChannelAdapterFactory(this).invoke();
        // The adapter is given channelList itself, which showChannels later refills in place.
        channelAdapter.setData(channelList);
        channelAdapter.setOnItemClickListener(new TopChannelItemClickListener(this));
        RecyclerView channels = root.findViewById(R.id.mTopRecycleView);
        channels.setLayoutManager(pagerLayoutManager);
        channels.setAdapter(channelAdapter);
        new CarouselHelper().attachToRecyclerView(channels);
        root.findViewById(R.id.channel_update).setOnClickListener(new MediaChannelUpdateClick(this));

        articleAdapter = new SubArticleAdapter(getContext());
        articleAdapter.setData(articleList);
        articleAdapter.setOnSubArticleClickListener(new SubArticleClickListener(this));
        RecyclerView articles = root.findViewById(R.id.channel_article_list);
        articles.setLayoutManager(new LinearLayoutManager(getContext()));
        articles.setAdapter(articleAdapter);
        ((SmartRefreshLayout) root.findViewById(R.id.artcle_loadmore)).setOnLoadMoreListener(new ArticleLoadMoreListener(this));
        // The presenter is attached only after every adapter and view field is set, so nothing the
        // show methods use is still null.
        presenter.attach(this);
        return root;
    }

    @Override
    public void initData() {
        // mNetConnected is inherited from BaseFragment. When offline, nothing is requested until
        // the retry click.
        if (mNetConnected) {
            refreshData(this);
        } else {
            statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaChannelRetryClick(this));
        }
    }

    /**
     * The list is refilled and the adapter notified before the empty check, so an empty answer
     * also clears the row.
     */
    public void showChannels(List<SubListBean> subs) {
        channelList.clear();
        channelList.addAll(subs);
        channelAdapter.notifyDataSetChanged();
        if (subs.isEmpty()) {
            // With no subscriptions, an empty state shows with MediaChannelSubscribeClick as its
            // action, and no article load follows.
            statefulLayout.showState(R.string.no_subscription, R.mipmap.ic_empty_data, new MediaChannelSubscribeClick(this));
            return;
        }
        statefulLayout.showContent();
        // A new list always starts at the first subscription: scroll there, mark it selected, then
        // load its first page.
        pagerLayoutManager.scrollToPosition(0);
        setCurrentPosition(this, 0);
        switchChannel(this, 0);
    }

    public void showChannelError(String msg) {
        toast(msg);
        statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaChannelReloadClick(this));
    }

    /** Article page page arrived; the first page replaces the list. */
    public void showArticles(SubArticleModel model, int page) {
        // model.getList() must be non-null. Page 1 clears the list, so page 1 with 10 items
        // followed by page 2 with 10 leaves 20.
        if (page == 1) articleList.clear();
        articleList.addAll(model.getList());
        articleAdapter.notifyDataSetChanged();
        // Load-more code reads this flag through isLastPage.
        lastPage = model.isLastPage();
        pageIndex = page + 1;
        ((SmartRefreshLayout) findCachedView(R.id.artcle_loadmore)).finishLoadMore();
        StatefulLayout state = (StatefulLayout) findCachedView(R.id.channel_article_statefullayout);
        if (articleList.isEmpty()) {
            state.showState(R.string.no_content, R.mipmap.ic_empty_article, new MediaChannelArticleReloadClick(this));
        } else {
            state.showContent();
        }
    }

    public void showArticleError(String msg) {
        toast(msg);
        ((SmartRefreshLayout) findCachedView(R.id.artcle_loadmore)).finishLoadMore(false);
        // Only a failed first page switches the article area to offline. A failed later page keeps
        // the shown articles and just marks the footer as failed.
        if (pageIndex == 1) {
            ((StatefulLayout) findCachedView(R.id.channel_article_statefullayout)).showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaChannelPageClick(this));
        }
    }

    /** Reads the subscriptions again, then the first article page of the first one. */
    public static void refreshData(MediaConvergenceChannelFragment f) {
        f.presenter.reloadChannel();
    }

    /** Selects the subscription at position and reads its first article page. */
    public static void switchChannel(MediaConvergenceChannelFragment f, int position) {
        // position must be inside channelList. The subscription id becomes channelId, and
        // pageIndex resets before page 1 is requested.
        f.channelId = f.channelList.get(position).getSubscriptionid();
        f.pageIndex = 1;
        f.presenter.loadArticles(f.channelId, 1);
    }

    public static DefaultModel getPresenter(MediaConvergenceChannelFragment f) {
        return f.presenter;
    }

    public static String getChannelId(MediaConvergenceChannelFragment f) {
        return f.channelId;
    }

    /**
     * Returns the same field as getChannelId.
     */
    public static String getCurrentChannelId(MediaConvergenceChannelFragment f) {
        return f.channelId;
    }

    public static int getPageIndex(MediaConvergenceChannelFragment f) {
        return f.pageIndex;
    }

    public static boolean isLastPage(MediaConvergenceChannelFragment f) {
        return f.lastPage;
    }

    public static ViewPagerLayoutManager getPagerLayoutManager(MediaConvergenceChannelFragment f) {
        return f.pagerLayoutManager;
    }

    public static int getCurrentPosition(MediaConvergenceChannelFragment f) {
        return f.currentPosition;
    }

    /**
     * Keeps the fragment's index and the adapter's highlighted index equal. The adapter is not
     * notified here.
     */
    public static void setCurrentPosition(MediaConvergenceChannelFragment f, int position) {
        f.currentPosition = position;
        f.channelAdapter.selected = position;
    }

    public static ArrayList<SubListBean> getChannelList(MediaConvergenceChannelFragment f) {
        return f.channelList;
    }
}
