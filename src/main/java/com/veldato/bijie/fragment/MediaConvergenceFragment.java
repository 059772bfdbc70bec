/*
 * Drives a three-part screen: a carousel of subscription types, the subscriptions of the selected
 * type, and a paged list of articles from the user's subscriptions. initView wires the views to
 * handler objects and attaches the fragment to a MediaSubscribeRequest. That request calls back
 * into showSubTypes, showSubscriptions, showArticles and the error methods, which refill the
 * shared lists in place and notify the adapters. The ids gathered by showSubscriptions set each
 * subscription's haveSub flag and go with every article request, while page holds the next article
 * page to ask for. The static accessors give outside handler objects reach into this state.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.MyMediaSubscribeActivity;
import com.veldato.bijie.activity.RecommendSubscribeActivity;
import com.veldato.bijie.widget.auto2carouseweiget.CarouselLayoutManager;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.views.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MediaChannelAdapter;
import app.adapter.MediaConvergenceAdapter;
import app.adapter.SubArticleAdapter;
import app.home.handler.ArticleListFactory;
import app.home.handler.CarouselHelperProvider;
import app.home.handler.EmptySubListFactory;
import app.home.handler.MediaCarouselLayoutProvider;
import app.home.handler.MediaConvergenceAdapterFactory;
import app.home.handler.MediaConvergenceArticleAdapterProvider;
import app.home.handler.MediaConvergenceArticleReloadClick;
import app.home.handler.MediaConvergenceArticleRouter;
import app.home.handler.MediaConvergenceChannelAdapterProvider;
import app.home.handler.MediaConvergenceClickListener;
import app.home.handler.MediaConvergenceLoadClick;
import app.home.handler.MediaConvergenceLoadMoreListener;
import app.home.handler.MediaConvergencePageListener;
import app.home.handler.MediaConvergenceRefreshClick;
import app.home.handler.MediaConvergenceReloadClick;
import app.home.handler.MediaConvergenceRetryClick;
import app.home.handler.MediaConvergenceSubscribeListener;
import app.home.handler.MediaConvergenceSyncClick;
import app.home.handler.MediaConvergenceTabSelector;
import app.home.handler.MediaSubscripListFactory;
import app.home.handler.SubscribeRequestProvider;
import app.request.MediaSubscribeRequest;

/**
 * The media convergence tab: the subscription types in a carousel, the subscriptions of the
 * selected type with their subscribe buttons, and below them the articles of the user's
 * subscriptions, page by page. A guest's subscriptions are kept on the device under
 * "UserSubList", a logged-in user's on the server.
 */
public class MediaConvergenceFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Set in onAttach; initView inflates and builds layout managers with it, so it is only usable
     * once the fragment is attached.
     */
    private Context mContext;
    /**
     * The inflated page that findCachedView searches, so those lookups only work once initView has
     * run.
     */
    private View root;
    private CarouselLayoutManager carouselLayoutManager;
    private MediaConvergenceAdapter typeAdapter;
    private MediaChannelAdapter channelAdapter;
    private SubArticleAdapter articleAdapter;
    /**
     * These fields are final and only refilled with clear and addAll, so every holder of one of
     * them, including callers of the static getters, keeps seeing the current contents.
     */
    private final MediaSubscribeRequest subscribeRequest = SubscribeRequestProvider.INSTANCE.invoke();
    private final ArrayList<MediaSubscripChannelModel> allSubTypeList = MediaSubscripListFactory.INSTANCE.invoke();
    private final ArrayList<SubListBean> userSubList = EmptySubListFactory.INSTANCE.invoke();
    private final ArrayList<SubArticleModel.ListBean> articleList = ArticleListFactory.INSTANCE.invoke();
    /**
     * Ids of the user's subscriptions, rebuilt by showSubscriptions; markSubscribed compares
     * against it and requestArticles sends it.
     */
    private final ArrayList<String> subscriptionIds = new ArrayList<>();
    /**
     * Next article page to request: 1 at start and after reload, and the received page plus one
     * after each showArticles. showArticleError reads 1 as nothing loaded since the last reset.
     */
    private int page = 1;
    /**
     * Taken from the last article answer and read only through isLastPage.
     */
    private boolean lastPage;
    /**
     * Carousel position of the selected type, kept equal to typeAdapter.selected by
     * setCurrentPager and showSubTypes.
     */
    private int currentPager;

    /** The factory of the page, for a menu item of type MEDIACONVERGENCE. */
    public static final class Companion {
        /**
         * Only the menu item's name is stored, under "title", which initView reads back as the
         * heading; a null name leaves the heading empty.
         */
        public MediaConvergenceFragment newInstance(MenuItemNew menuItem) {
            MediaConvergenceFragment fragment = new MediaConvergenceFragment();
            Bundle args = new Bundle();
            args.putString("title", menuItem.getName());
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * Searches root, so a call before initView has set root throws a NullPointerException.
     */
    public View findCachedView(int id) {
        return root.findViewById(id);
    }

    @Override
    public View initView() {
        root = LayoutInflater.from(mContext).inflate(R.layout.fragment_media_convergence, null);
        // The inherited statefulLayout wraps the type section; the article list has its own
        // StatefulLayout, looked up where it is needed.
        statefulLayout = root.findViewById(R.id.sub_type_statefullayout);
        TextView title = root.findViewById(R.id.media_title);
        title.setText(getArguments().getString("title"));
        title.setOnClickListener(new MediaConvergenceClickListener(this));
        // Both screens start with request code 1, but onActivityResult ignores the code and
        // reloads on any RESULT_OK.
        root.findViewById(R.id.media_mine).setOnClickListener(v -> startActivityForResult(new Intent(mContext, MyMediaSubscribeActivity.class), 1));
        root.findViewById(R.id.media_more).setOnClickListener(v -> startActivityForResult(new Intent(mContext, RecommendSubscribeActivity.class), 1));

        carouselLayoutManager = new MediaCarouselLayoutProvider(this).invoke();
        carouselLayoutManager.setOnPageChangeListener(new MediaConvergencePageListener(this));
        typeAdapter = new MediaConvergenceAdapterFactory(this).invoke();
        // Handed allSubTypeList itself; showSubTypes refills that list and then only notifies,
        // without calling setData again.
        typeAdapter.setData(allSubTypeList);
        typeAdapter.setOnChannelItemClickListener(new MediaConvergenceTabSelector(this));
        RecyclerView types = root.findViewById(R.id.mTopRecycleView);
        types.setLayoutManager(carouselLayoutManager);
        types.setAdapter(typeAdapter);
        CarouselHelperProvider.INSTANCE.invoke().attachToRecyclerView(types);

        channelAdapter = new MediaConvergenceChannelAdapterProvider(this).invoke();
        channelAdapter.setOnSubscribeClickListener(new MediaConvergenceSubscribeListener(this));
        RecyclerView channels = root.findViewById(R.id.media_channel_list);
        channels.setLayoutManager(new LinearLayoutManager(mContext));
        channels.setAdapter(channelAdapter);

        articleAdapter = new MediaConvergenceArticleAdapterProvider(this).invoke();
        // Handed articleList itself; showSubscriptions and showArticles change that list and then
        // notify.
        articleAdapter.setData(articleList);
        articleAdapter.setOnSubArticleClickListener(new MediaConvergenceArticleRouter(this));
        RecyclerView articles = root.findViewById(R.id.media_article_list);
        articles.setLayoutManager(new LinearLayoutManager(mContext));
        articles.setAdapter(articleAdapter);
        ((SmartRefreshLayout) root.findViewById(R.id.artcle_loadmore)).setOnLoadMoreListener(new MediaConvergenceLoadMoreListener(this));
        // Attached once every adapter exists, since the show methods it calls back use them.
        subscribeRequest.attach(this);
        return root;
    }

    @Override
    public void initData() {
        // Offline, nothing is requested; the retry click handler is left to start the load.
        if (mNetConnected) {
            reloadData(this);
        } else {
            statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaConvergenceRetryClick(this));
        }
    }

    /** The screens of subscriptions may have changed them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; on RESULT_OK the same load as reloadData runs, but with the
        // current number of types as the second argument instead of 0.
        if (resultCode == android.app.Activity.RESULT_OK) subscribeRequest.loadData(1, allSubTypeList.size());
    }

    public void showSubTypes(List<MediaSubscripChannelModel> types) {
        // Refilled in place; the selection goes back to the first type both here and in the
        // adapter.
        allSubTypeList.clear();
        allSubTypeList.addAll(types);
        currentPager = 0;
        typeAdapter.selected = 0;
        typeAdapter.notifyDataSetChanged();
        // With no types the channel list gets null and the type section shows its empty state;
        // switchSubType(0) would otherwise throw on the empty list.
        if (types.isEmpty()) {
            channelAdapter.setData(null);
            statefulLayout.showState(R.string.no_channel, R.mipmap.ic_empty_channel, new MediaConvergenceReloadClick(this));
            return;
        }
        statefulLayout.showContent();
        // Uses the ids as they stand, which may still be from an earlier showSubscriptions;
        // showSubscriptions marks again whenever the ids change.
        markSubscribed();
        switchSubType(this, 0);
    }

    public void showSubTypeError(String msg) {
        toast(msg);
        statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaConvergenceRefreshClick(this));
    }

    /** The user's subscriptions arrived: their articles are requested from the current page. */
    public void showSubscriptions(List<SubListBean> subs) {
        userSubList.clear();
        userSubList.addAll(subs);
        subscriptionIds.clear();
        // One id per subscription, in the order received; duplicates are kept.
        for (SubListBean bean : subs) subscriptionIds.add(bean.getSubscriptionid());
        markSubscribed();
        StatefulLayout state = (StatefulLayout) findCachedView(R.id.articlelist_statefullayout);
        // With no subscriptions no article request goes out, and the list is emptied so articles
        // of removed subscriptions don't stay on screen.
        if (subscriptionIds.isEmpty()) {
            articleList.clear();
            articleAdapter.notifyDataSetChanged();
            state.showState(R.string.no_subscription, R.mipmap.ic_empty_data, new MediaConvergenceSyncClick(this));
        } else {
            state.showContent();
            // Asks for the page held in the field: 1 at start or after reload, otherwise the page
            // after the last one shown.
            subscribeRequest.requestArticles(subscriptionIds, page);
        }
    }

    /** Article page page arrived; the first page replaces the list. */
    public void showArticles(SubArticleModel model, int page) {
        // Example: after pages 1 and 2 of ten articles each the list holds 20 and page is 3; a new
        // page 1 empties the list before adding.
        if (page == 1) articleList.clear();
        articleList.addAll(model.getList());
        articleAdapter.notifyDataSetChanged();
        lastPage = model.isLastPage();
        this.page = page + 1;
        ((SmartRefreshLayout) findCachedView(R.id.artcle_loadmore)).finishLoadMore();
        // Only an empty result changes the article state here; showSubscriptions already showed
        // the content.
        if (articleList.isEmpty()) {
            ((StatefulLayout) findCachedView(R.id.articlelist_statefullayout)).showState(R.string.no_content, R.mipmap.ic_empty_article, new MediaConvergenceArticleReloadClick(this));
        }
    }

    public void showArticleError(String msg) {
        toast(msg);
        ((SmartRefreshLayout) findCachedView(R.id.artcle_loadmore)).finishLoadMore(false);
        // Only while no page has arrived since the last reset does the error cover the list; a
        // failed later page leaves the shown articles and page unchanged, so the next load more
        // asks for that page again.
        if (page == 1) {
            ((StatefulLayout) findCachedView(R.id.articlelist_statefullayout)).showOffline(R.string.network_error, R.mipmap.ic_offline, new MediaConvergenceLoadClick(this));
        }
    }

    /** Marks the subscriptions of every type that the user has. */
    private void markSubscribed() {
        for (MediaSubscripChannelModel type : allSubTypeList) {
            // Every type's subscriptions are flagged, not only the one on screen, so switching
            // types needs no new marking; contains scans the id list, so the cost is subscriptions
            // times ids.
            for (SubListBean bean : type.getSubList()) bean.setHaveSub(subscriptionIds.contains(bean.getSubscriptionid()));
        }
        // Only the channel adapter is notified, as it is the one showing the flags.
        channelAdapter.notifyDataSetChanged();
    }

    /** Reads everything again: the types, the subscriptions and their first article page. */
    public static void reloadData(MediaConvergenceFragment f) {
        // Starts the whole chain of callbacks with 0 as the second argument, where
        // onActivityResult passes the number of types.
        f.subscribeRequest.loadData(1, 0);
    }

    /** Back to the top of the articles, read again from their first page. */
    public static void reload(MediaConvergenceFragment f) {
        ((RecyclerView) f.findCachedView(R.id.media_article_list)).scrollToPosition(0);
        // page goes back to 1 before the subscriptions are requested, so showSubscriptions asks
        // for the first page and showArticles replaces the list.
        f.page = 1;
        f.subscribeRequest.requestSubscribeList();
    }

    /** Shows the subscriptions of the type at position. */
    public static void switchSubType(MediaConvergenceFragment f, int position) {
        // position must lie within allSubTypeList, or get throws IndexOutOfBoundsException; the
        // adapter is handed that type's own sub list, the one markSubscribed flags.
        f.channelAdapter.setData(f.allSubTypeList.get(position).getSubList());
    }

    /**
     * Returns the same request object as getSubscribeRequest.
     */
    public static MediaSubscribeRequest getPresenter(MediaConvergenceFragment f) {
        return f.subscribeRequest;
    }

    public static MediaSubscribeRequest getSubscribeRequest(MediaConvergenceFragment f) {
        return f.subscribeRequest;
    }

    /** The number of pages of the carousel: the subscription types. */
    public static int getPageCount(MediaConvergenceFragment f) {
        // Zero until types have arrived.
        return f.allSubTypeList.size();
    }

    public static boolean isLastPage(MediaConvergenceFragment f) {
        return f.lastPage;
    }

    public static int getPage(MediaConvergenceFragment f) {
        return f.page;
    }

    public static void setPage(MediaConvergenceFragment f, int page) {
        f.page = page;
    }

    /**
     * The live list, not a copy; changing it changes what markSubscribed and the next article
     * request see.
     */
    public static ArrayList<String> getSubscriptionIds(MediaConvergenceFragment f) {
        return f.subscriptionIds;
    }

    public static CarouselLayoutManager getCarouselLayoutManager(MediaConvergenceFragment f) {
        return f.carouselLayoutManager;
    }

    public static int getCurrentPager(MediaConvergenceFragment f) {
        return f.currentPager;
    }

    public static void setCurrentPager(MediaConvergenceFragment f, int position) {
        // Updates the adapter's selected position without notifying it.
        f.currentPager = position;
        f.typeAdapter.selected = position;
    }

    public static ArrayList<SubListBean> getUserSubList(MediaConvergenceFragment f) {
        return f.userSubList;
    }

    public static ArrayList<MediaSubscripChannelModel> getAllSubTypeList(MediaConvergenceFragment f) {
        return f.allSubTypeList;
    }

    public static MediaChannelAdapter getChannelAdapter(MediaConvergenceFragment f) {
        return f.channelAdapter;
    }

    public static ArrayList<SubArticleModel.ListBean> getArticleList(MediaConvergenceFragment f) {
        return f.articleList;
    }
}
