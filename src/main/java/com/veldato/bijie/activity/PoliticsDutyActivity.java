/*
 * Lists an official's duties, fetched in one request with no paging or refresh. initData reads the
 * PoliticsManModel from the "model" extra, shows its username and binds an adapter to an empty
 * list. requestDuties then sends a GET to the duty endpoint with the model's userid in the path,
 * passing a PoliticsDutyCallback that holds this activity. That callback reaches the list,
 * adapter, recycler view and empty layout through the static accessors. Nothing in this class
 * changes which of the recycler view and the empty layout is visible.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.PoliticsDutyAdapter;
import app.listeners.PoliticsDutyCallback;
import com.app.main.util.StatusBarUtil;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.PoliticsDutyModel;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDutyActivity extends BaseActivity {
    public PoliticsManModel model;
    public TextView tvTitle;
    public RecyclerView recycleView;
    public ConstraintLayout layoutEmpty;
    public List<PoliticsDutyModel> duties;
    public PoliticsDutyAdapter adapter;
    public ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political_duty);
    }

    @Override
    public void initView() {
        StatusBarUtil.init(this);
        setTitlelayoutVisible(false);
        tvTitle = $(R.id.tv_title);
        recycleView = $(R.id.recycle_view);
        ivBack = $(R.id.iv_back);
        // Exposed through getLayoutEmpty. This class never changes its visibility itself.
        layoutEmpty = $(R.id.layout_empty);
    }

    @Override
    public void initData() {
        // The model must be present, since the title and request both read from it.
        model = getIntent().getParcelableExtra("model");
        tvTitle.setText(model.getUsername());
        duties = new ArrayList<>();
        // The adapter gets the same list instance that getDuties hands to the callback.
        adapter = new PoliticsDutyAdapter(this, duties);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // The only request this screen makes. Reopening the screen is the only way to reload.
        requestDuties();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });

    }

    public final void requestDuties() {
        // The user id is appended to the path: userid 42 gives politicsManDuty/42.
        RequestUtils.getRequest(RequestUrl.politicsManDuty + "/" + model.getUserid(), null, new PoliticsDutyCallback(this));
    }

    // Static accessors for the activity's state.
    public static RecyclerView getRecycleView(PoliticsDutyActivity activity) {
        return activity.recycleView;
    }

    public static ConstraintLayout getLayoutEmpty(PoliticsDutyActivity activity) {
        return activity.layoutEmpty;
    }

    public static List getDuties(PoliticsDutyActivity activity) {
        return activity.duties;
    }

    public static PoliticsDutyAdapter getAdapter(PoliticsDutyActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(PoliticsDutyActivity activity) {
        return activity.mNetConnected;
    }

}
