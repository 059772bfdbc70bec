/*
 * Shows a menu's home channel as one list. refresh() fetches the menu's channel list with a GET.
 * renderHomeJson picks the home channel from that answer, resets paging and calls requestHomeData,
 * which posts for a page of that channel's articles. The answers go to listener objects built with
 * this fragment, and the static getters and setters at the bottom give them access to pageNum,
 * homeData, dataList, tempList and the adapter. XiuwenAdapter draws an optional header of banners
 * and special topics above rows bound by an ArticleAdapter. loadMore requests nothing until
 * renderHomeJson has set homeChannel.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.home.handler.HomeXiuwenCacheDataListener;
import app.home.handler.HomeXiuwenDataListener;
import app.home.handler.HomeXiuwenLoadMoreListener;
import app.home.handler.HomeXiuwenRefreshListener;
import app.home.handler.HomeXiuwenSearchClickListener;
import app.news.main.util.ArticleNavigator;

/**
 * Xiuwen home: the menu's home channel as one list, banners and special topics on top. The channel
 * list answer is kept under Constant.MenuxiuwenLike, the first page of the home data under the
 * channel's id.
 */
public class HomeXiuwenFragment extends BaseFragment {

    public MenuItemNew menu;
    public int pageNum = 1;
    public int pageSize = 10;
    public boolean dataLoaded;
    /**
     * These three flags are read only in initView, where the first two are applied once to the
     * refresh layout. Changing them later does not reach the layout.
     */
    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    public boolean enableHeader = true;
    public ChannelItem homeChannel;
    /**
     * Starts as an empty object rather than null, so loadMore's isHasMore check can run before any
     * page has been stored through setHomeData.
     */
    public HomeData homeData = new HomeData();
    public List<Article> dataList = new ArrayList<>();
    /**
     * Starts as the same list object as dataList, and renderHomeJson points it there again.
     * getTempList hands it out.
     */
    public List<Article> tempList = dataList;
    public XiuwenAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public static HomeXiuwenFragment newInstance(MenuItemNew menu) {
        HomeXiuwenFragment fragment = new HomeXiuwenFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        menu = (MenuItemNew) getArguments().getSerializable("menu");
        View view = View.inflate(getActivity(), R.layout.fragment_home_xiuwen, null);
        ((TextView) view.findViewById(R.id.title)).setText(menu.getName());
        view.findViewById(R.id.iv_search).setOnClickListener(new HomeXiuwenSearchClickListener(this));
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setOnRefreshListener(new HomeXiuwenRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeXiuwenLoadMoreListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's constructor reads fragment.dataList, so that field must already hold the
        // list the rows should show.
        adapter = new XiuwenAdapter(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        // Each initData starts from the channel list, not from the articles already held.
        refresh();
    }

    /** Loads the menu's channel list again, then page 1 of its home channel. */
    public void refresh() {
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        // Only the menu id is sent, and the listener is built with this fragment.
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeXiuwenCacheDataListener(this));
    }

    /**
     * Takes the channel flagged show_home (else the first) from a channel list answer and loads
     * page 1 of its home data; without channels the empty view shows.
     */
    public void renderHomeJson(String json) {
        // The refresh indicator stops as soon as a channel list answer is handled, whether or not
        // it holds channels.
        refreshLayout.finishRefresh();
        ChannelCombine combine = new Gson().fromJson(json, ChannelCombine.class);
        if (combine == null || combine.getChannel() == null || combine.getChannel().isEmpty()) {
            showEmpty();
            return;
        }
        // The first channel is the fallback, then the loop takes the first channel whose show_home
        // is set. With flags false, true, true, the second channel wins.
        homeChannel = combine.getChannel().get(0);
        for (ChannelItem channel : combine.getChannel()) {
            if (channel.getShow_home()) {
                homeChannel = channel;
                break;
            }
        }
        // Paging restarts for the chosen channel. dataList is cleared in place rather than
        // replaced, so tempList and anything else holding that object see it empty too.
        pageNum = 1;
        tempList = dataList;
        dataList.clear();
        requestHomeData();
    }

    public void requestHomeData() {
        JSONObject obj = new JSONObject();
        try {
            // homeChannel must be set before this runs. The body is JSON with channelid, pageNum
            // and pageSize.
            obj.put("channelid", homeChannel.getChannelid());
            obj.put("pageNum", pageNum);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is given this fragment and the same channel id the body names.
        RequestUtils.postRequest(RequestUrl.appHomeData, obj, new HomeXiuwenDataListener(this, homeChannel.getChannelid()));
    }

    /** Loads the next page while the last one reported more. */
    public void loadMore() {
        // Nothing loads before a channel is chosen, while homeData is null after
        // setHomeData(null), or once the last page reported no more. The footer is finished in
        // every case.
        if (homeChannel != null && homeData != null && homeData.isHasMore()) {
            pageNum++;
            requestHomeData();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * The four context getters all return getActivity(), which is null while the fragment is
     * detached, so callers must allow for null.
     */
    public static Context getLoadContext(HomeXiuwenFragment fragment) {
        return fragment.getActivity();
    }

    public static Context getSaveContext(HomeXiuwenFragment fragment) {
        return fragment.getActivity();
    }

    public static Context getCacheContext(HomeXiuwenFragment fragment) {
        return fragment.getActivity();
    }

    public static Context getSaveTarget(HomeXiuwenFragment fragment) {
        return fragment.getActivity();
    }

    /**
     * Static accessors through which helper classes read and replace the fragment's state.
     */
    public static HomeData getHomeData(HomeXiuwenFragment fragment) {
        return fragment.homeData;
    }

    public static void setHomeData(HomeXiuwenFragment fragment, HomeData homeData) {
        fragment.homeData = homeData;
    }

    public static List<Article> getDataList(HomeXiuwenFragment fragment) {
        return fragment.dataList;
    }

    /**
     * Only the field is swapped here. tempList and the adapter's rows keep the list object they
     * already hold, and nothing is notified.
     */
    public static void setDataList(HomeXiuwenFragment fragment, List<Article> list) {
        fragment.dataList = list;
    }

    public static List<Article> getTempList(HomeXiuwenFragment fragment) {
        return fragment.tempList;
    }

    public static XiuwenAdapter getAdapter(HomeXiuwenFragment fragment) {
        return fragment.adapter;
    }

    public static int getPageNumber(HomeXiuwenFragment fragment) {
        return fragment.pageNum;
    }

    /**
     * True while pageNum is 1, the value renderHomeJson resets it to for each channel list answer.
     */
    public static boolean isFirstPage(HomeXiuwenFragment fragment) {
        return fragment.pageNum == 1;
    }

    /**
     * The home list: a header with the banners and a pager of special topics (when enableHeader
     * and there is either), then the articles as ArticleAdapter binds them.
     */
    public static class XiuwenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type of the header row. Every other position gets type 0, which onCreateViewHolder
         * passes on to ArticleAdapter.
         */
        public static final int HEADER = 1;
        public final HomeXiuwenFragment fragment;
        public final ArticleAdapter rows;
        /**
         * Null until setHomeData is called, which keeps the header off. It is a separate reference
         * from the fragment's own homeData field.
         */
        public HomeData homeData;
        /**
         * Of these three flags, only enableHeader is read, in headerCount.
         */
        public boolean enableRefresh = true, enableLoadMore = true, enableHeader = true;

        public XiuwenAdapter(HomeXiuwenFragment fragment) {
            this.fragment = fragment;
            // Rows are bound by an inner ArticleAdapter over the fragment's dataList at
            // construction time. This adapter only calls its create, bind and count methods; the
            // inner adapter is never attached to a RecyclerView.
            rows = new ArticleAdapter(fragment.getActivity(), 1, fragment.dataList);
        }

        public void setDataList(List<Article> list) {
            // Changes only the inner adapter's list and notifies nothing.
            rows.mList = list;
        }

        public void setHomeData(HomeData homeData) {
            this.homeData = homeData;
        }

        public void setEnableRefresh(boolean enable) {
            enableRefresh = enable;
        }

        public void setEnableLoadMore(boolean enable) {
            enableLoadMore = enable;
        }

        public void setEnableHeader(boolean enable) {
            enableHeader = enable;
        }

        /**
         * Returns 0 or 1. It is 1 only when enableHeader is set and homeData has a non-empty
         * banner list or a non-empty special list; for example, two banners and no specials give
         * 1.
         */
        public int headerCount() {
            boolean any = homeData != null && (homeData.getBanner_list() != null && !homeData.getBanner_list().isEmpty()
                    || homeData.getSpecial_list() != null && !homeData.getSpecial_list().isEmpty());
            return enableHeader && any ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is HEADER and every later position is a row. Without one,
            // every position is a row.
            return position < headerCount() ? HEADER : 0;
        }

        @Override
        public int getItemCount() {
            // A header plus 10 articles gives 11 items.
            return headerCount() + rows.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiuwen_header, parent, false)) {
                };
            }
            // Rows arrive here with view type 0, and that is the value ArticleAdapter's
            // onCreateViewHolder receives.
            return rows.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row positions are shifted down by the header count. With a header, adapter position
            // 3 binds ArticleAdapter position 2.
            if (getItemViewType(position) == HEADER) {
                bindHeader(holder.itemView);
            } else {
                ((RecyclerView.Adapter) rows).onBindViewHolder(holder, position - headerCount());
            }
        }

        /**
         * The header is rebuilt on each bind: the banners are removed and re-added, and a new
         * pager adapter replaces the old one. homeData is non-null here because headerCount only
         * shows a header when it is.
         */
        public void bindHeader(View header) {
            Context context = header.getContext();
            LinearLayout banners = header.findViewById(R.id.banner_box);
            // Clearing first stops banners from piling up when the same header view is bound
            // again.
            banners.removeAllViews();
            if (homeData.getBanner_list() != null) {
                for (Banner banner : homeData.getBanner_list()) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setContentDescription(banner.getChart_name());
                    // Each banner is a full-width image 360 pixels high, loaded by Glide, with the
                    // chart name as its content description.
                    banners.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 360));
                    Glide.with(context).load(banner.getChart_head_url()).into(image);
                    // The lambda captures this banner, so each image opens its own target.
                    image.setOnClickListener(v -> openBanner(context, banner));
                }
            }
            // A null special list becomes an empty one, which hides the pager and gives its
            // adapter a count of 0.
            List<SpecialTopic> topics = homeData.getSpecial_list() == null ? new ArrayList<>() : homeData.getSpecial_list();
            ViewPager pager = header.findViewById(R.id.special_pager);
            pager.setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
            // Topic pages are added through the outer fragment's child fragment manager. The
            // topics list is captured here, so later homeData changes only show after another
            // bind.
            pager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return SpecialTopicFragment.newInstance(topics.get(position));
                }

                @Override
                public int getCount() {
                    return topics.size();
                }
            });
        }

        /** jump_type 1 opens the article, 2 the special topic. */
        public static void openBanner(Context context, Banner banner) {
            // Any jump_type other than 1 or 2 makes the tap do nothing.
            if (banner.getJump_type() == 1) {
                // content_type is turned into a string for openArticle.
                ArticleNavigator.openArticle(context, String.valueOf(banner.getContent_type()), banner.getArticleid());
            } else if (banner.getJump_type() == 2) {
                // The topic is assembled from the banner's own fields: its special id, with the
                // chart name and chart image as the topic's name and header image.
                SpecialTopic topic = new SpecialTopic();
                topic.setSpecialid(banner.getSpecialid());
                topic.setSpecial_name(banner.getChart_name());
                topic.setSpecial_head_url(banner.getChart_head_url());
                Intent intent = new Intent(context, SpecialTopicActivity.class);
                intent.putExtra(Constant.topickey, topic);
                context.startActivity(intent);
            }
        }
    }
}
