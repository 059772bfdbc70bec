/*
 * Lists the signed-in user's revelation posts in a paged list with pull-to-refresh and load-more.
 * initData wires the refresh layout so a pull calls refresh and a load-more calls loadNextPage.
 * Each of these sets pageNum and the refreshing flag first, then requestRevelations posts the
 * token and page to the server with a RevelationCallback that holds this activity. The static
 * accessors let that callback read and write the list, adapter, stateful layout, more icon,
 * network flag, refreshing flag and isLastPage. The list is created here but filled from outside
 * this class.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.adapter.RevelationAdapter;
import app.listeners.RevelationCallback;
import com.app.main.util.StatusBarUtil;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRevelationActivity extends BaseActivity {

    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public StatefulLayout statefullayout2;
    public RevelationAdapter adapter;
    public List<RevelationModel> list;
    /**
     * Pages are numbered from 1. refresh resets this to 1, and each load-more adds one before
     * requesting, so two load-mores after a refresh ask for page 3 with pageSize 10.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public ImageView ivBack;
    public ImageView ivMore;
    /**
     * refresh sets this true and load-more sets it false, so the callback can tell a first-page
     * reload from an appended page through isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Only setLastPage changes this. refresh leaves it as it is.
     */
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_talks);
        StatusBarUtil.init(this);
        setTitlelayoutVisible(false);
    }

    @Override
    public void initView() {
        recycleView = $(R.id.recycle_view);
        refreshLayout = $(R.id.refresh_layout);
        statefullayout2 = $(R.id.statefullayout2);
        ivBack = $(R.id.iv_back);
        ivMore = $(R.id.iv_more);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // The adapter gets the same list instance that getList hands to the callback.
        adapter = new RevelationAdapter(this, 1, list);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadNextPage();
        });
        // Starts the first load through the refresh listener above, so page 1 is requested without
        // a user pull.
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);
    }

    public final void refresh() {
        refreshing = true;
        pageNum = 1;
        requestRevelations();
        refreshLayout.finishRefresh();
    }

    public final void loadNextPage() {
        // On the last page the load-more indicator closes without changing pageNum, so repeated
        // pulls never step past the end.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
            return;
        }
        refreshing = false;
        pageNum++;
        requestRevelations();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    public final void requestRevelations() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is read from the shared Constant.user, so this screen expects that user to
            // be set.
            jsonObject.put("token", Constant.user.getToken());
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still sent with whatever keys were
            // already put.
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.pageMyRevelations, jsonObject, new RevelationCallback(this));
    }

    // Static accessors for the activity's state.
    public static boolean setLastPage(MyRevelationActivity activity, boolean isLastPage) {
        // Returns the value it stored, so a caller can use the assignment as an expression.
        activity.isLastPage = isLastPage;
        return isLastPage;
    }

    public static List getList(MyRevelationActivity activity) {
        return activity.list;
    }

    public static RevelationAdapter getAdapter(MyRevelationActivity activity) {
        return activity.adapter;
    }

    public static ImageView getIvMore(MyRevelationActivity activity) {
        return activity.ivMore;
    }

    public static StatefulLayout getStatefulLayout(MyRevelationActivity activity) {
        return activity.statefullayout2;
    }

    public static boolean isNetConnected(MyRevelationActivity activity) {
        // Exposes the mNetConnected flag inherited from BaseActivity to code outside this class.
        return activity.mNetConnected;
    }

    public static boolean isRefreshing(MyRevelationActivity activity) {
        return activity.refreshing;
    }
}
