/*
 * Runs a keyword search on one kind of page. initData reads the type and sets the hint, and the
 * search button passes the trimmed keyword to search. search puts the keyword into the arguments
 * of a HotRevelationFragment or SocietyNewsFragment and swaps that fragment into the container.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.HotRevelationFragment;
import com.veldato.bijie.fragment.SocietyNewsFragment;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;

/**
 * Search of the reporter station's page given by the "type" extra: 0 the hot revelations, 1 the
 * society news. Each search shows a new page of that kind made for its keyword.
 */
public class HotRevelationSearchActivity extends BaseActivity {
    public ImageView ivBack;
    public EditText editKeyword;
    public TextView searchButton;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_revelation_search);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        ivBack = $(R.id.iv_back);
        editKeyword = $(R.id.edit_keyword);
        searchButton = $(R.id.tv_search);
    }

    @Override
    public void initData() {
        // A missing extra counts as 0.
        type = getIntent().getIntExtra("type", 0);
        editKeyword.setHint(type == 0 ? "搜索报料" : "搜索新闻");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        searchButton.setOnClickListener(v -> search(editKeyword.getText().toString().trim()));
    }

    public final void search(String keyword) {
        // An empty keyword only shows a toast.
        if (keyword.isEmpty()) {
            toast("请输入关键词");
            return;
        }
        BaseFragment page = type == 0 ? HotRevelationFragment.getInstance() : SocietyNewsFragment.getInstance();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        // Arguments set before the commit reach the fragment when it is created; replace takes out
        // the previous result page.
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, page).commit();
    }
}
