/*
 * Lists revelations from app/revelation/pageHotRevelations, ten to a page. initData builds the
 * list and adapter and wires pull-to-refresh to refresh() and load-more to loadNextPage(). Both of
 * those set pageNum and the refreshing flag, then requestRevelations sends the GET. The answer
 * goes to a HotRevelationDataListener built with this fragment. The static accessors expose the
 * list, adapter, refresh layout and the isLastPage and refreshing flags to it.
 */
package com.veldato.bijie.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RevelationAdapter;
import app.home.handler.HotRevelationDataListener;

/**
 * 热报料: the published revelations, hottest first, paged with pull-to-refresh and load-more.
 * String arguments (a search "keyword", a reporter's "usercode") narrow the list and go with
 * every request.
 */
public class HotRevelationFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycleView;
    public List<RevelationModel> list;
    public RevelationAdapter adapter;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Set true by refresh and false by loadNextPage. isRefreshing reports it.
     */
    public boolean refreshing = false;
    /**
     * Changed only through setLastPage. While it is true, load-more sends nothing.
     */
    public boolean isLastPage = false;

    public static HotRevelationFragment getInstance() {
        return new HotRevelationFragment();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_refresh_list, null);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recycleView = view.findViewById(R.id.recycle_view);
        return view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new RevelationAdapter(getHoldingActivity(), RevelationAdapter.TYPE_HOT, list);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage());
        // The first page is requested as soon as data setup runs.
        refresh();
    }

    public final void refresh() {
        refreshing = true;
        pageNum = 1;
        requestRevelations();
        // The refresh animation ends right after sending, before the answer arrives.
        refreshLayout.finishRefresh();
    }

    public final void loadNextPage() {
        // On the last page the footer is finished here. Otherwise this method sends the request
        // and leaves the footer running.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
            return;
        }
        refreshing = false;
        pageNum++;
        requestRevelations();
    }

    public final void requestRevelations() {
        RequestParams params = new RequestParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // Every argument is sent as a string under its own key, for example keyword=abc beside
        // pageNum=1 and pageSize=10. Without arguments, only paging is sent.
        if (getArguments() != null) {
            for (String key : getArguments().keySet()) {
                params.put(key, getArguments().getString(key));
            }
        }
        RequestUtils.getRequest(Constant.URL + "app/revelation/pageHotRevelations", params, new HotRevelationDataListener(this));
    }

    // Static accessors for the fragment's state.
    public static boolean isLastPage(HotRevelationFragment fragment) {
        return fragment.isLastPage;
    }

    /**
     * Returns the value it stored, so a caller can use it inline.
     */
    public static boolean setLastPage(HotRevelationFragment fragment, boolean isLastPage) {
        return fragment.isLastPage = isLastPage;
    }

    public static SmartRefreshLayout getRefreshLayout(HotRevelationFragment fragment) {
        return fragment.refreshLayout;
    }

    public static boolean isRefreshing(HotRevelationFragment fragment) {
        return fragment.refreshing;
    }

    public static List<RevelationModel> getList(HotRevelationFragment fragment) {
        return fragment.list;
    }

    public static RevelationAdapter getAdapter(HotRevelationFragment fragment) {
        return fragment.adapter;
    }
}
