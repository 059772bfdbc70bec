package app.home.handler;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.SocietyNewsFragment;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.List;

/**
 * Handles the result of the society news request. onSuccess parses the JSON into
 * ResultData<Article>, closes the refresh header or footer and records whether this is the last
 * page. It then either adds the items to the fragment's data and refreshes the adapter, or shows
 * the empty state. onFailure shows the offline view, except on the search page.
 */
public class SocietyNewsListener implements DisposeDataListener {

    public final SocietyNewsFragment fragment;

    public SocietyNewsListener(SocietyNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String reqContent) {
        Log.d("lzb","getSocietyNews--onFailure=="+reqContent);
        // On the search page a failure leaves the current view as it is.
        if(!fragment.isSearchPage()){
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("lzb","getSocietyNews--onSuccess=="+responseObj);
        List<Article> list = null;

        Gson gson = new Gson();
        // A null or empty response skips everything below. The refresh layout is not closed and
        // the view does not change.
        if(!TextUtils.isEmpty(responseObj)){

            ResultData<Article> articleResultData = gson.fromJson(responseObj, new ArticleResultToken(this).getType());
            if(fragment.getRefreshLayout() != null){
                fragment.getRefreshLayout().closeHeaderOrFooter();
            }
            fragment.setLastPage(articleResultData.isIsLastPage());

            list = articleResultData.getList();
            if(list!=null && list.size()>0){
                fragment.showContent();
                // The list is cleared only on refresh, so load-more pages append. Clearing happens
                // after a non-empty page has arrived, so existing items survive a failed or empty
                // refresh.
                if (fragment.isRefreshing()) {
                    fragment.getData().clear();
                }
                fragment.getData().addAll(list);
                fragment.getAdapter().notifyDataSetChanged();

            }
            else{
                // The empty state is shown without clearing getData, so items already loaded stay
                // in the adapter.
                fragment.showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
            }

        }


    }
}
