/*
 * initView gathers the screen's views into a Binding and puts an ArticleAdapter over results.
 * initData reads the search type and, when Constant.frame has a top background URL, loads it into
 * SearchBackgroundTarget, which reaches the top bar through getBackgroundView. Outside listeners
 * handle back, clear, submit, the keyboard action and pull-to-refresh; they set keyword and call
 * refresh. SearchResultCallback gets the answer and updates the list through getAdapter.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ArticleAdapter;
import app.listeners.SearchBackClickListener;
import app.listeners.SearchBackgroundTarget;
import app.listeners.SearchCloseClickListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchRefreshListener;
import app.listeners.SearchResultCallback;
import app.listeners.SearchSubmitClickListener;

/**
 * Searches the articles for a keyword, typed and submitted with the button or the keyboard's
 * search key. The intent's "type" (a string) goes with every request.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Sent as it stands on every request; it stays empty until a listener sets it.
     */
    public String keyword = "";
    public String type;
    /**
     * One-based; refresh always resets it to 1, so only the first page is asked for here.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * The same list object goes to ArticleAdapter, so filling it and notifying the adapter redraws
     * the results.
     */
    public List results = new ArrayList<Article>();
    private Binding binding;
    private ArticleAdapter adapter;

    /** The views of the search screen. */
    public static class Binding {
        public View top_layout;
        public EditText et_search;
        public SmartRefreshLayout refresh_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        binding = new Binding();
        binding.top_layout = $(R.id.search_top);
        binding.et_search = $(R.id.et_search);
        binding.refresh_layout = $(R.id.refresh_layout);
        // Replaces the base class's stateful layout with this layout's own, so showContent and the
        // other state calls act on the result area.
        statefulLayout = $(R.id.stateful_layout);
        RecyclerView list = $(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleAdapter(this, 1, results);
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // Without a frame or with an empty URL the top bar keeps its layout background.
        if (Constant.frame != null && !TextUtils.isEmpty(Constant.frame.getTop_bg_url())) {
            Glide.with(this).asBitmap().load(Constant.frame.getTop_bg_url()).into(new SearchBackgroundTarget(this));
        }
    }

    @Override
    public void initListener() {
        $(R.id.search_back).setOnClickListener(new SearchBackClickListener(this));
        $(R.id.search_close).setOnClickListener(new SearchCloseClickListener(this));
        $(R.id.search_submit).setOnClickListener(new SearchSubmitClickListener(this));
        binding.et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.refresh_layout.setOnRefreshListener(new SearchRefreshListener(this));
    }

    /** Asks for the first page of results for the current keyword. */
    public void refresh() {
        pageNum = 1;
        JSONObject obj = new JSONObject();
        try {
            // When the intent had no "type", getStringExtra returned null, and JSONObject.put with
            // a null value leaves that key out of the body.
            obj.put("keyword", keyword);
            obj.put("type", type);
            obj.put("pageNum", pageNum);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/search/searchArticle", obj, new SearchResultCallback(this));
        // Called right after sending the request, so the pull spinner stops before the answer
        // arrives.
        binding.refresh_layout.finishRefresh();
    }

    public static Binding getBinding(SearchActivity activity) { return activity.binding; }
    public static ArticleAdapter getAdapter(SearchActivity activity) { return activity.adapter; }
    /**
     * SearchBackgroundTarget paints the loaded bitmap onto this view.
     */
    public static View getBackgroundView(SearchActivity activity) { return activity.binding.top_layout; }
}
