/*
 * Shows an article feed for one menu: it gets that menu's channel list, picks one channel as the
 * home channel and feeds that channel's articles to a RecyclerView adapter. When the view is
 * built, it is first filled from cached JSON in shared preferences: the channel list under
 * Constant.MenuCombine, then the home channel's data under its channel id. initData then starts an
 * automatic refresh. Refresh and load-more are handed to listener objects built with this
 * fragment. The static accessors expose pageNum, homeData, articles and the adapter to outside
 * code. pageNum, homeData, articles, channelList and homeChannel are shared state, changed by both
 * the cache path and the network path.
 */
package com.veldato.bijie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.veldato.bijie.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.bijie.activity.SearchActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import app.adapter.HomeCombineAdapter;
import app.home.handler.HomeCombineRefreshListener;
import app.home.handler.HomeCombineLoadMoreListener;
import app.home.handler.HomeCombineDataListener;
import app.home.handler.HomeCombineCacheListener;
import d.main.common.base.event.HomeRefreshEvent;
import common.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCombineFragment extends BaseFragment {
    /**
     * Sent to the server as a string in requestHomeData.
     */
    public int pageSize = 10;
    /**
     * One-based page index. It is reset to 1 by refresh and by each channel-list load, and raised
     * by loadMore.
     */
    public int pageNum = 1;

    /**
     * hasHomeChannel is only written in handleCombineResponse, where it records whether a channel
     * flagged show_home was found.
     */
    public boolean showTopBar, hasHomeChannel;

    public String menuid;
    public RecyclerView recyclerView;
    public List<Article> articles = new ArrayList<>();
    public List<Article> temp = new ArrayList<>();
    /**
     * Replaced when cached data is parsed. Its isHasMore flag decides whether loadMore sends a
     * request.
     */
    public HomeData homeData = new HomeData();


    public HomeCombineAdapter adapter;
    public String title;
    public SmartRefreshLayout refreshLayout;

    /**
     * True after refresh and false after loadMore, so listeners can tell the two apart through
     * isRefreshing.
     */
    public boolean refreshing = false;

    /**
     * Whether its channel id is empty decides if the first channel in the list must be used as a
     * fallback.
     */
    public ChannelItem homeChannel = new ChannelItem();
    public List<ChannelItem> channelList = new ArrayList<>();


    public ImageView searchIcon;

    @Override
    public View initView() {
        // Relies on the arguments Bundle set by newInstance; without it getArguments returns null
        // and these reads throw.
        showTopBar = getArguments().getBoolean("showTopBar");
        menuid = getArguments().getString("menuid");
        title = getArguments().getString("title");
        View view = View.inflate(getActivity(), R.layout.fragment_home_combine, null);
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setTextColor(Color.parseColor(Constant.titleColor));
        view.findViewById(R.id.back).setVisibility(View.GONE);
        // A null or empty title falls back to the home_title string resource.
        if (title == null || title.equals(""))
            tvTitle.setText(getString(R.string.home_title));
        else
            tvTitle.setText(title);
        recyclerView = view.findViewById(R.id.rv_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        searchIcon = view.findViewById(R.id.right_icon);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setOnClickListener((View.OnClickListener) v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            // The search screen is opened with type "1".
            intent.putExtra("type", "1");
            startActivity(intent);
        });

        // The adapter gets the current object references. When these fields are later reassigned,
        // the new values must be passed through the adapter's setters, as loadCachedCombine does.
        adapter = new HomeCombineAdapter(articles, this, homeData, getContext(), channelList, homeChannel, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The cache loads before the listeners are attached and before initData's autoRefresh, so
        // cached content can appear before network data arrives.
        loadCombineCache();


        refreshLayout.setOnRefreshListener(new HomeCombineRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeCombineLoadMoreListener(this));
        applyTopBar(view);
        return view;
    }

    public void applyTopBar(View rootView) {
        RelativeLayout topBar = rootView.findViewById(R.id.top_bar);
        if (!showTopBar) {
            topBar.setVisibility(View.GONE);
        }
        // Branding is applied only when configuration is on and the config object is loaded. The
        // background and search icon come from Constant.frame.
        if (Constant.isConfiguration) {
            if (Constant.config != null) {
                setTopbg(Constant.frame.getTop_bg_url(), topBar);
                String downurl = Constant.frame.getSearch_icon();
                if (!TextUtils.isEmpty(downurl)) {
                    Glide.with(this).load(downurl).into(
                            searchIcon);
                }
                TopMuneBean topMenu = Constant.config.getBaseConfiguration().getTopMenu();
                if (topMenu != null) {
                    TextView title = rootView.findViewById(R.id.title);
                    title.setTextColor(Color.parseColor(Constant.titleColor));
                    title.setTextColor(Color.parseColor(topMenu.getColor_text_TopMenu()));
                    // Text size is half the configured font size, for example a configured 32
                    // gives 16.
                    title.setTextSize(topMenu.getFontSize_text_TopMenu() / 2);
                }
            }

        }
    }

    public void loadCombineCache() {
        // Uses a null default, so a missing key and an empty value both skip the cache path.
        String str = SpUtils.getString(getHoldingActivity(), Constant.MenuCombine, null);
        if (!TextUtils.isEmpty(str)) {
            loadCachedCombine(str);
        }
    }

    public void loadCachedCombine(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            showContent();
            Gson gson = new Gson();
            ChannelCombine channelCombine = gson.fromJson(str, ChannelCombine.class);
            if ((channelCombine != null && channelCombine.getChannel() == null)||channelCombine.getChannel().size()==0) {
                return;
            }
            {
                showContent();
                // Takes the first channel flagged show_home and removes it, so channelList holds
                // only the other channels. The break right after remove stops the loop before the
                // iterator is used again on the changed list.
                for (ChannelItem channelItem : channelCombine.getChannel()) {
                    if (channelItem.getShow_home()) {
                        homeChannel = channelItem;
                        channelCombine.getChannel().remove(channelItem);
                        break;
                    }
                }
                // Fallback when no channel is flagged: with channels [A, B, C], A becomes the home
                // channel and channelList becomes [B, C].
                if (TextUtils.isEmpty(homeChannel.getChannelid())) {
                    homeChannel = channelCombine.getChannel().get(0);
                    channelCombine.getChannel().remove(0);
                }

                channelList = channelCombine.getChannel();
                // Restores page one, since the cached data is the first page of the home channel.
                pageNum = 1;
                // temp shares the list instance with articles
                temp = articles;
                articles.clear();
                {

                    // Each channel's cached feed is stored under its own channel id.
                    String cachestr = SpUtils.getString(getHoldingActivity(), homeChannel.getChannelid(), null);

                    if (!TextUtils.isEmpty(cachestr)) {
                        homeData = gson.fromJson(cachestr, HomeData.class);
                        if (homeData == null) {
                            return;
                        }
                        // Items are joined in a fixed order: top items, then weighted items, then
                        // ordinary articles.
                        if (homeData.getTop_list() != null) {
                            temp.addAll(homeData.getTop_list());
                        }
                        if (homeData.getWeight_list() != null) {
                            temp.addAll(homeData.getWeight_list());
                        }
                        if (homeData.getArticle_list() != null) {
                            temp.addAll(homeData.getArticle_list());
                        }
                        // The fields were reassigned above, so the adapter gets every new
                        // reference before it is redrawn.
                        adapter.setArticleList(articles);
                        adapter.setHomeData(homeData);
                        adapter.setChannelList(channelList);
                        adapter.setHomeChannel(homeChannel);
                        adapter.notifyDataSetChanged();
                        // The adapter's item count, not the article count, decides between the
                        // empty and content states.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }

                        return;
                    }

                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure is only logged, and the view keeps whatever state it
            // had.
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener set in initView, which starts the network
        // load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Posts a HomeRefreshEvent on every resume, before the superclass handles the resume.
        EventBus.getDefault().post(new HomeRefreshEvent());
        super.onResume();
    }

    /**
     * A pull to refresh restarts at page one and refetches the channel list. The feed itself is
     * requested once the channels arrive.
     */
    public void refresh() {
        pageNum = 1;
        refreshing = true;
        requestUserChannels(menuid);
    }

    public void requestUserChannels(String menuid) {
        RequestParams params = new RequestParams();
        params.put("menuid", menuid);

        // GET request carrying menuid; HomeCombineDataListener receives the reply.
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeCombineDataListener(this));
    }

    public void requestHomeData(String channelid) {
        JSONObject obj = new JSONObject();
        // pageNum is sent as a number and pageSize as a string. A JSONException is only logged,
        // and the request is still sent with whatever fields were added.
        try {
            obj.put("channelid", channelid);
            obj.put("pageNum", pageNum);
            obj.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST request. The channel id is also passed to HomeCombineCacheListener, so the reply
        // can be tied to its channel.
        RequestUtils.postRequest(RequestUrl.appHomeData, obj, new HomeCombineCacheListener(this, channelid));
    }


    public void loadMore() {
        // The page number is raised before hasMore is checked, so it grows even when no request is
        // sent. finishLoadMore is called on both branches, right after sending and not when the
        // reply arrives.
        pageNum++;
        refreshing = false;
        if (homeData.isHasMore() && mNetConnected) {
            requestHomeData(homeChannel.getChannelid());
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // While a load is pending and no articles are shown, this starts a refresh and returns
        // without calling the superclass.
        if (pendingLoad) {
            if (articles == null || articles.size() == 0) {
                initData();
                return;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Set from outside through setPendingLoad.
     */
    public boolean pendingLoad = false;

    /**
     * Settings are kept in the arguments, which initView reads back; menuid is the id sent when
     * requesting the channel list.
     */
    public static HomeCombineFragment newInstance(boolean showTopBar, String title, String menuid) {
        HomeCombineFragment fragment = new HomeCombineFragment();
        Bundle args = new Bundle();
        args.putBoolean("showTopBar", showTopBar);
        args.putString("menuid", menuid);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void handleCombineResponse(String responseBody) {

        if (!TextUtils.isEmpty(responseBody)) {
            showContent();
            // The whole body is parsed as a ChannelCombine; a body with no channels leads to the
            // empty state below.
            final ChannelCombine channelCombine = new Gson().fromJson(responseBody, ChannelCombine.class);
            if (channelCombine.getChannel() != null && channelCombine.getChannel().size() > 0) {
                showContent();
                // Reset on each response so a flag left over from an earlier load cannot carry
                // over.
                hasHomeChannel = false;
                for (ChannelItem channelItem : channelCombine.getChannel()) {
                    if (channelItem.getShow_home()) {
                        hasHomeChannel = true;
                        homeChannel = channelItem;
                        channelCombine.getChannel().remove(channelItem);
                        break;
                    }
                }
                if (TextUtils.isEmpty(homeChannel.getChannelid())) {
                    homeChannel = channelCombine.getChannel().get(0);
                    channelCombine.getChannel().remove(0);
                } else if (!hasHomeChannel) {
                    homeChannel = channelCombine.getChannel().get(0);
                    channelCombine.getChannel().remove(0);
                }

                channelList = channelCombine.getChannel();
                pageNum = 1;
                temp = articles;
                // The list is emptied before the first page is requested. Because the request is
                // asynchronous, the list stays empty until the reply fills it.
                articles.clear();
                requestHomeData(homeChannel.getChannelid());
                // The refresh spinner stops right after the request is sent.
                refreshLayout.finishRefresh();
                return;
            } else {
                refreshLayout.finishRefresh();
            }
            showEmpty();
        } else {
            showEmpty();
        }

    }

    /** Reloads the channel list, as a pull to refresh does. */
    public void reloadChannels() {
        refresh();
    }

    /**
     * Static accessors used by the listener classes, which hold only a reference to this fragment.
     */
    public static int getPageNum(HomeCombineFragment f) { return f.pageNum; }
    public static boolean isRefreshing(HomeCombineFragment f) { return f.refreshing; }
    public static HomeData getHomeData(HomeCombineFragment f) { return f.homeData; }
    public static void setHomeData(HomeCombineFragment f, HomeData homeData) { f.homeData = homeData; }
    public static List<Article> getArticles(HomeCombineFragment f) { return f.articles; }
    public static void setArticles(HomeCombineFragment f, List<Article> articles) { f.articles = articles; }
    public static List<Article> getTempArticles(HomeCombineFragment f) { return f.temp; }
    public static void setPendingLoad(HomeCombineFragment f, boolean pendingLoad) { f.pendingLoad = pendingLoad; }
    public static HomeCombineAdapter getAdapter(HomeCombineFragment f) { return f.adapter; }
    public static Activity getHostActivity(HomeCombineFragment f) { return f.getHoldingActivity(); }
}
