/*
 * Shows an official's profile header and a paged list of their articles. initData reads the
 * PoliticsManModel from the "model" extra, fills the name, first label, introduction and avatar,
 * and wires the refresh layout. A pull calls refresh and a load-more calls loadNextPage. Both set
 * pageNum and the refreshing flag, then requestReport sends a GET with the paging in the URL path
 * and a PoliticsReportCallback holding this activity. That callback reaches the article list,
 * adapter and isLastPage through the static accessors. The duty text and icon both open
 * PoliticsDutyActivity with the same model.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ArticleAdapter;
import app.listeners.PoliticsReportCallback;
import com.app.main.util.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDetailActivity extends BaseActivity {
    public PoliticsManModel model;

    public TextView tvTitle;
    public ImageView ivAvatar;
    public TextView tvLabel;
    public TextView tvIntroduction;
    public TextView tvDuty;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public List<Article> articles;
    public ArticleAdapter adapter;
    public ImageView ivBack;
    public ImageView ivDuty;

    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * refresh sets this true and load-more sets it false, so the callback can tell a reload from
     * an appended page.
     */
    public boolean refreshing = false;
    /**
     * Only setLastPage changes this. refresh does not reset it.
     */
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political);
    }

    @Override
    public void initView() {
        StatusBarUtil.init(this);
        setTitlelayoutVisible(false);
        tvTitle = findViewById(R.id.tv_title);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvLabel = findViewById(R.id.tv_label);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvDuty = findViewById(R.id.tv_duty);
        ivBack = findViewById(R.id.iv_back);
        recycleView = findViewById(R.id.recycle_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // statefulLayout is not declared here; this fills the field inherited from BaseActivity.
        statefulLayout = findViewById(R.id.statefullayout);
        ivDuty = findViewById(R.id.iv_duty);

    }

    @Override
    public void initData() {
        // The model must be present, since every later step reads from it.
        model = getIntent().getParcelableExtra("model");
        tvTitle.setText(model.getUsername());
        // Only the first label is shown. A null or empty list leaves tvLabel as the layout defines
        // it.
        if (model.getUser_label_array() != null && model.getUser_label_array().size() > 0) {
            tvLabel.setText(model.getUser_label_array().get(0));
        }
        tvIntroduction.setText(model.getText_introduction());
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(model.getUser_icon());
        // If the avatar fails to load, the placeholder image is shown instead.
        requestBuilder.error(R.drawable.placehold_img_640);
        requestBuilder.into(ivAvatar);
        articles = new ArrayList<>();
        // The adapter gets the same list instance that getArticles hands to the callback.
        adapter = new ArticleAdapter(this, 0, articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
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
        requestReport();
        refreshLayout.finishRefresh();
    }

    public final void loadNextPage() {
        // On the last page the indicator closes without changing pageNum, so repeated pulls never
        // step past the end.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
            return;
        }
        refreshing = false;
        // Each load-more asks for the next page: after a refresh the first load-more requests page
        // 2.
        pageNum++;
        requestReport();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
        tvDuty.setOnClickListener(view -> {
            openDuty();
        });
        ivDuty.setOnClickListener(view -> {
            openDuty();
        });

    }

    public final void requestReport() {
        // Paging is carried in the path, not a body: userid 42 on page 2 gives
        // politicsManReport/42/2/10.
        String url = RequestUrl.politicsManReport + "/" + model.getUserid() + "/" + pageNum + "/" + pageSize;
        // Logs the full request URL under the tag "dev".
        Log.d("dev", "getPoliticsManReport-url==" + url);
        RequestUtils.getRequest(url, null, new PoliticsReportCallback(this));
    }

    public final void openDuty() {
        Intent intent = new Intent(this, PoliticsDutyActivity.class);
        // Passes on the same model, so the duty screen shows the same official and uses the same
        // userid.
        intent.putExtra("model", model);
        startActivity(intent);
    }

    // Static accessors for the activity's state.
    public static boolean setLastPage(PoliticsDetailActivity activity, boolean isLastPage) {
        // Returns the value it stored, so a caller can use the assignment as an expression.
        activity.isLastPage = isLastPage;
        return isLastPage;
    }

    public static List getArticles(PoliticsDetailActivity activity) {
        return activity.articles;
    }

    public static ArticleAdapter getAdapter(PoliticsDetailActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(PoliticsDetailActivity activity) {
        return activity.mNetConnected;
    }

    public static boolean isRefreshing(PoliticsDetailActivity activity) {
        return activity.refreshing;
    }
}
