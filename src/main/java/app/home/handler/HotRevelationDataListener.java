/*
 * Feeds paged HotRevelationFragment results into the fragment's list. Gson parses each reply into
 * a ResultData that supplies the last-page flag and a page of RevelationModel items. Those items
 * replace the list when refreshing and are appended otherwise. A failure shows the offline view
 * only while more pages are expected.
 */
package app.home.handler;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.HotRevelationFragment;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.List;

    public class HotRevelationDataListener implements DisposeDataListener {

    public final HotRevelationFragment fragment;

    public HotRevelationDataListener(HotRevelationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
        public void onFailure(String t) {
            Log.d("lzb", "getHotRevelation--onFailure==" + t);
            // Once the last page is known, a failed request keeps the current list on screen
            // instead of switching to the offline view.
            if (!HotRevelationFragment.isLastPage(fragment)) {
                fragment.showOffLine();
            }
        }

    @Override
        public void onSuccess(String t) {
            Log.d("lzb", "getHotRevelation--onSuccess==" + t);
            Gson gson = new Gson();
            // An empty body does nothing, not even finishLoadMore, so the layout's load-more state
            // is left as it is.
            if (!TextUtils.isEmpty(t)) {
                // The TypeToken subclass keeps the generic ResultData<RevelationModel> type, which
                // a plain class literal would lose to erasure.
                ResultData<RevelationModel> resultData = gson.fromJson(t, new RevelationResultTypeToken(this).getType());
                HotRevelationFragment.setLastPage(fragment, resultData.isIsLastPage());
                if (HotRevelationFragment.getRefreshLayout(fragment) != null) {
                   // Called whether or not this page carries any items.
                   HotRevelationFragment.getRefreshLayout(fragment).finishLoadMore();
                }
                List<RevelationModel> dataList = resultData.getList();
                if (dataList != null && dataList.size() > 0) {
                    fragment.showContent();
                    // A refresh clears the old items before adding the new ones. For example, with
                    // 10 items shown and 5 arriving, the list holds 5 after a refresh and 15 after
                    // a load-more.
                    if (HotRevelationFragment.isRefreshing(fragment)) {
                        HotRevelationFragment.getList(fragment).clear();
                    }
                    HotRevelationFragment.getList(fragment).addAll(dataList);
                    HotRevelationFragment.getAdapter(fragment).notifyDataSetChanged();
                } else if (HotRevelationFragment.isRefreshing(fragment)) {
                    // An empty first page switches to the empty layout without clearing previously
                    // loaded items; an empty later page leaves the loaded items shown.
                    fragment.showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
                }
            }
        }
    }
