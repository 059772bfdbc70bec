/*
 * Turns a HomeXiuwenFragment page response, parsed by Gson into HomeData, into adapter content.
 * onSuccess stores page 1's raw JSON under cacheKey and appends the top, weight and article lists,
 * in that order, to the fragment's data list. It then pushes that list, the refresh, load-more and
 * header flags and, on the first page, the HomeData to the adapter before notifyDataSetChanged.
 * onFailure replays the stored page 1 JSON. All state lives in the fragment and is reached through
 * its static accessors, so the page number is read when the callback runs, not when the listener
 * is built.
 */
package app.home.handler;

import android.text.TextUtils;

import common.util.SpUtils;

import com.veldato.bijie.fragment.HomeXiuwenFragment;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

    /**
 * 首页页数据监听
 * */
public class HomeXiuwenDataListener implements DisposeDataListener {

    /**
     * Fragment whose HomeData, data and temp lists, adapter and page number this listener reads
     * and changes through static accessors.
     */
    public final HomeXiuwenFragment fragment;

    /**
     * Key under which page 1's raw JSON is written in onSuccess and read back in onFailure.
     */
    public final String cacheKey;

    public HomeXiuwenDataListener(HomeXiuwenFragment fragment,String key) {
        super();
        this.fragment = fragment;
        this.cacheKey = key;
    }

    @Override
        public void onFailure(String t) {
            Gson gson = new Gson();
            // When page 1 fails the list is rebuilt from the cached page rather than showing an
            // error. With no cached JSON, or when a later page fails, nothing on screen changes.
            String homeJson = SpUtils.INSTANCE.getString(HomeXiuwenFragment.getCacheContext(fragment), cacheKey, null);
            if (!TextUtils.isEmpty(homeJson) && HomeXiuwenFragment.getPageNumber(fragment) == 1) {
                // Gson returns null for a JSON null literal. The check below then stops with the
                // fragment's HomeData left null.
                HomeXiuwenFragment.setHomeData(fragment,gson.fromJson(homeJson, HomeData.class));
                if (HomeXiuwenFragment.getHomeData(fragment) == null) {
                    return;
                }
                // Cached top, weight and article items are appended to the temp list in that
                // order, and each null list is skipped.
                if (HomeXiuwenFragment.getHomeData(fragment).getTop_list() != null)
                    HomeXiuwenFragment.getTempList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getTop_list());
                if (HomeXiuwenFragment.getHomeData(fragment).getWeight_list() != null)
                    HomeXiuwenFragment.getTempList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getWeight_list());
                if (HomeXiuwenFragment.getHomeData(fragment).getArticle_list() != null)
                    HomeXiuwenFragment.getTempList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getArticle_list());
                // Set here as well as in every onSuccess path, so the fragment sees the same flag
                // whether content came from the cache or the network.
                fragment.dataLoaded = true;
                HomeXiuwenFragment.getAdapter(fragment).setDataList(HomeXiuwenFragment.getDataList(fragment));
                HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
                HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        }

    @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            // The body is written before it is checked, so an empty page 1 reply also replaces the
            // stored copy.
            if (HomeXiuwenFragment.getPageNumber(fragment) == 1) {
                // 只缓存第一页的数据
                SpUtils.INSTANCE.putString(HomeXiuwenFragment.getSaveTarget(fragment), cacheKey, t);
            }
            // A null or empty body skips parsing and goes to the last branch, which shows the temp
            // list.
            if (t != null && !"".equals(t)) {
                HomeXiuwenFragment.setHomeData(fragment, gson.fromJson(t, HomeData.class));
                // Empty means all five lists (banner, special, top, weight and article) are null
                // or size 0. In that case the empty view is shown and nothing reaches the adapter.
                // A reply with two banners and nothing else still counts as content.
                if ((HomeXiuwenFragment.getHomeData(fragment).getBanner_list() == null || HomeXiuwenFragment.getHomeData(fragment).getBanner_list().size() == 0)
                        && (HomeXiuwenFragment.getHomeData(fragment).getSpecial_list() == null || HomeXiuwenFragment.getHomeData(fragment).getSpecial_list().size() == 0)
                        && (HomeXiuwenFragment.getHomeData(fragment).getTop_list() == null || HomeXiuwenFragment.getHomeData(fragment).getTop_list().size() == 0)
                        && (HomeXiuwenFragment.getHomeData(fragment).getWeight_list() == null || HomeXiuwenFragment.getHomeData(fragment).getWeight_list().size() == 0)
                        && (HomeXiuwenFragment.getHomeData(fragment).getArticle_list() == null || HomeXiuwenFragment.getHomeData(fragment).getArticle_list().size() == 0)) {
                    fragment.showEmpty();
                    return;
                } else {
                    fragment.showContent();
                }
                // Only top, weight and article items are appended to the data list; banner and
                // special lists are not.
                if (HomeXiuwenFragment.getHomeData(fragment).getTop_list() != null)
                    HomeXiuwenFragment.getDataList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getTop_list());
                if (HomeXiuwenFragment.getHomeData(fragment).getWeight_list() != null)
                    HomeXiuwenFragment.getDataList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getWeight_list());
                if (HomeXiuwenFragment.getHomeData(fragment).getArticle_list() != null)
                    HomeXiuwenFragment.getDataList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getArticle_list());
                // Without banners, a reply that appended nothing is handled by swapping the data
                // list for the temp list, so the items collected in onFailure are shown. A reply
                // holding only a special list is one example.
                if (HomeXiuwenFragment.getHomeData(fragment).getBanner_list() == null || HomeXiuwenFragment.getHomeData(fragment).getBanner_list().size() == 0) {
                    if (HomeXiuwenFragment.getDataList(fragment).size() == 0) {
                        HomeXiuwenFragment.setDataList(fragment,HomeXiuwenFragment.getTempList(fragment));
                    }
                    fragment.dataLoaded = true;
                    HomeXiuwenFragment.getAdapter(fragment).setDataList(HomeXiuwenFragment.getDataList(fragment));
                    // The refresh, load-more and header flags are copied from the fragment on
                    // every page, so the adapter follows the fragment's current settings.
                    HomeXiuwenFragment.getAdapter(fragment).setEnableRefresh(fragment.enableRefresh);
                    HomeXiuwenFragment.getAdapter(fragment).setEnableLoadMore(fragment.enableLoadMore);
                    HomeXiuwenFragment.getAdapter(fragment).setEnableHeader(fragment.enableHeader);
                    // Header data goes to the adapter only on the first page; later pages leave
                    // whatever the adapter already holds.
                    if (HomeXiuwenFragment.isFirstPage(fragment)) {
                        HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
                    }
                    HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
                } else {
                    // With banners, the data list is passed as is, and the view state is then set
                    // from the adapter's item count.
                    fragment.dataLoaded = true;
                    HomeXiuwenFragment.getAdapter(fragment).setDataList(HomeXiuwenFragment.getDataList(fragment));
                    if (HomeXiuwenFragment.isFirstPage(fragment))
                        HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
                    HomeXiuwenFragment.getAdapter(fragment).setEnableRefresh(fragment.enableRefresh);
                    HomeXiuwenFragment.getAdapter(fragment).setEnableHeader(fragment.enableHeader);
                    HomeXiuwenFragment.getAdapter(fragment).setEnableLoadMore(fragment.enableLoadMore);
                    HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
                    // This rechecks after the showContent call above, so an adapter reporting zero
                    // items switches back to the empty view.
                    if (HomeXiuwenFragment.getAdapter(fragment).getItemCount() == 0) {
                        fragment.showEmpty();
                    } else {
                        fragment.showContent();
                    }
                }
            } else {
                // An empty body replaces the data list with the temp list and picks the empty or
                // content view from the adapter's count.
                HomeXiuwenFragment.setDataList(fragment,HomeXiuwenFragment.getTempList(fragment));
                fragment.dataLoaded = true;
                HomeXiuwenFragment.getAdapter(fragment).setDataList(HomeXiuwenFragment.getDataList(fragment));
                HomeXiuwenFragment.getAdapter(fragment).setEnableRefresh(fragment.enableRefresh);
                HomeXiuwenFragment.getAdapter(fragment).setEnableLoadMore(fragment.enableLoadMore);
                HomeXiuwenFragment.getAdapter(fragment).setEnableHeader(fragment.enableHeader);
                if (HomeXiuwenFragment.isFirstPage(fragment)) {
                    HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
                }
                HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
                if (HomeXiuwenFragment.getAdapter(fragment).getItemCount() == 0) {
                    fragment.showEmpty();
                } else {
                    fragment.showContent();
                }
            }
        }
    }
