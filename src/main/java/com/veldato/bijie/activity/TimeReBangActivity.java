/*
 * A paged, searchable list screen. initData creates an empty list, shares it with the adapter,
 * hooks pull-to-refresh and load-more to refresh and loadNextPage, and starts an automatic
 * refresh. refresh and searchWith reset to page 1 and set refreshing, while loadNextPage moves on
 * one page. Every path ends in requestList, which posts the current page, size and keywords, and
 * HotListCallback receives this activity with its public state.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.ReBangModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.main.client.callback.HotListCallback;
import app.main.client.adapter.ReBangAdapter;
import com.app.main.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeReBangActivity extends BaseActivity{
    /**
     * Page numbers start at 1. After a refresh, two load-more calls ask for page 3 with 10 rows
     * each.
     */
    public int pageSize = 10, pageNum = 1;
    public List<ReBangModel> list;
    public ReBangAdapter adapter;
    public boolean refreshing = false;
    public boolean isLastPage = false;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycleView;
    public ImageView ivBack;
    public EditText searchInput;
    public ImageView searchButton;
    public String keywords = "";
    @Override
    public void initData() {
        // The adapter holds this same list instance, so changes to it reach the adapter without a
        // new adapter.
        list = new ArrayList<>();
        adapter = new ReBangAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        //刷新注册
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());//下拉时触发
        //加载注册
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage());
        // autoRefresh fires the refresh listener above, so the first page loads without the user
        // pulling down.
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v->finish());
        // The input is trimmed before searching, so input of only spaces becomes an empty search.
        searchButton.setOnClickListener(v->searchWith(searchInput.getText().toString().trim()));
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = ($(R.id.ivBack));
        searchInput = ($(R.id.searchInput));
        searchButton = ($(R.id.searchButton));
        recycleView = ($(R.id.recycleView));
        refreshLayout = ($(R.id.refreshLayout));
        statefulLayout = ($(R.id.statefulLayout));
    }

    //搜索
    public final void searchWith(String text) {
        // isEmpty also covers null. The keywords stay set, so later refreshes and load-more calls
        // keep paging within the same search.
        keywords = TextUtils.isEmpty(text)?"":text;
        refreshing = true;
        pageNum = 1;
        requestList();
    }
    public final void  loadNextPage(){
        // Once isLastPage is true, load-more only closes its indicator and sends no request.
        if (isLastPage) { //是最后一页不再加载
            refreshLayout.finishLoadMore();
            return;
        }
        refreshing = false;
        // pageNum rises before the request, so the request asks for the next page, not the one
        // already shown.
        ++pageNum;
        requestList();
        refreshLayout.finishLoadMore();
    }
    //刷新
    public final void  refresh(){
        refreshing = true;
        pageNum = 1;
        requestList();
        refreshLayout.finishRefresh();
    }
    //请求列表数据
    public final void requestList(){
        JSONObject j = new JSONObject();
        try {
            j.put("pageNum", pageNum);
            j.put("pageSize", pageSize);
            j.put("keywords", keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.hotList, j,new HotListCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_remen);
        // The keyboard stays hidden when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
