/*
 * Applies NewsFragment page responses, parsed by Gson into HomeData, to the fragment's list and
 * adapter, keeping page 1's raw JSON under cacheKey through SpUtils for offline replay. onSuccess
 * appends top, weight and article items, in that order, to the data list and, on the first page,
 * hands the HomeData to the adapter. onFailure replays the stored page 1 or shows the offline
 * view. It mirrors HomeXiuwenDataListener but leaves the adapter's refresh, load-more and header
 * flags untouched.
 */
package app.home.handler;

import android.text.TextUtils;

import common.util.SpUtils;

import com.veldato.bijie.fragment.NewsFragment;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

    public class NewsDataListener implements DisposeDataListener {

    /**
     * Key for page 1's stored JSON, shared by the write in onSuccess and the read in onFailure.
     */
    public final String cacheKey;

    public final NewsFragment fragment;

    public NewsDataListener(NewsFragment fragment, String key) {
        super();
        this.fragment = fragment;
        this.cacheKey = key;
    }

    @Override
        public void onFailure(String t) {
            String homeJson = SpUtils.INSTANCE.getString(NewsFragment.getCacheContext(fragment)
                    , cacheKey, null);

            // With no cached JSON the offline view is shown. Otherwise the cached page is
            // replayed when page 1 failed; a failed later page leaves the list as it is.
            if (!TextUtils.isEmpty(homeJson)) {
                if (NewsFragment.getPageNumber(fragment) > 1) return;
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(homeJson)) {
                    // A JSON null literal parses to null and stops here, before any list is
                    // touched.
                    NewsFragment.setHomeData(fragment, gson.fromJson(homeJson, HomeData.class));
                    if (NewsFragment.getHomeData(fragment) == null) {
                        return;
                    }
                    // Cached items go to the temp list in top, weight, article order, and null
                    // lists are skipped.
                    if (NewsFragment.getHomeData(fragment).getTop_list() != null)
                        NewsFragment.getTempList(fragment).addAll(NewsFragment.getHomeData(fragment).getTop_list());
                    if (NewsFragment.getHomeData(fragment).getWeight_list() != null)
                        NewsFragment.getTempList(fragment).addAll(NewsFragment.getHomeData(fragment).getWeight_list());
                    if (NewsFragment.getHomeData(fragment).getArticle_list() != null)
                        NewsFragment.getTempList(fragment).addAll(NewsFragment.getHomeData(fragment).getArticle_list());

                    NewsFragment.setLoaded(fragment, true);
                    NewsFragment.getAdapter(fragment).setDataList(NewsFragment.getDataList(fragment));
                    NewsFragment.getAdapter(fragment).setHomeData(NewsFragment.getHomeData(fragment));
                    NewsFragment.getAdapter(fragment).notifyDataSetChanged();
                    // Unlike onSuccess, this path picks the empty or content view from the
                    // adapter's item count after notifying.
                    if (NewsFragment.getAdapter(fragment).getItemCount() == 0) {
                        fragment.showEmpty();
                    } else {
                        fragment.showContent();
                    }
                }
            } else {
                fragment.showOffLine();
            }
        }

    @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();

            // Written before the body is checked, so an empty page 1 reply also replaces the
            // stored copy.
            if (NewsFragment.getPageNumber(fragment) == 1) {
                // 只缓存第一页的数据
                SpUtils.INSTANCE.putString(NewsFragment.getSaveContext(fragment), cacheKey, t);
            }

            if (!TextUtils.isEmpty(t)) {
                NewsFragment.setHomeData(fragment, gson.fromJson(t, HomeData.class));

                // Empty means all five lists are null or size 0. A reply with two banner items and
                // nothing else still counts as content and calls showContent.
                if ((NewsFragment.getHomeData(fragment).getBanner_list() == null || NewsFragment.getHomeData(fragment).getBanner_list().size() == 0)
                        && (NewsFragment.getHomeData(fragment).getSpecial_list() == null || NewsFragment.getHomeData(fragment).getSpecial_list().size() == 0)
                        && (NewsFragment.getHomeData(fragment).getTop_list() == null || NewsFragment.getHomeData(fragment).getTop_list().size() == 0)
                        && (NewsFragment.getHomeData(fragment).getWeight_list() == null || NewsFragment.getHomeData(fragment).getWeight_list().size() == 0)
                        && (NewsFragment.getHomeData(fragment).getArticle_list() == null || NewsFragment.getHomeData(fragment).getArticle_list().size() == 0)) {
                    fragment.showEmpty();
                    return;
                } else {
                    fragment.showContent();
                }

                // Banner and special items are not appended; only top, weight and article items
                // reach the data list.
                if (NewsFragment.getHomeData(fragment).getTop_list() != null)
                    NewsFragment.getDataList(fragment).addAll(NewsFragment.getHomeData(fragment).getTop_list());
                if (NewsFragment.getHomeData(fragment).getWeight_list() != null)
                    NewsFragment.getDataList(fragment).addAll(NewsFragment.getHomeData(fragment).getWeight_list());
                if (NewsFragment.getHomeData(fragment).getArticle_list() != null)
                    NewsFragment.getDataList(fragment).addAll(NewsFragment.getHomeData(fragment).getArticle_list());

                // Without banners, a reply that appended nothing swaps the data list for the temp
                // list, so whatever onFailure collected there is shown. A reply holding only a
                // special list is one example.
                if (NewsFragment.getHomeData(fragment).getBanner_list() == null || NewsFragment.getHomeData(fragment).getBanner_list().size() == 0) {
                    if (NewsFragment.getDataList(fragment).size() == 0) {
                        NewsFragment.setDataList(fragment, NewsFragment.getTempList(fragment));
                    }

                    // setLoaded is set to true on every path that delivers content, whether from
                    // the cache or the network.
                    NewsFragment.setLoaded(fragment, true);
                    if (NewsFragment.isFirstPage(fragment)) {
                        NewsFragment.getAdapter(fragment).setHomeData(NewsFragment.getHomeData(fragment));
                    }
                    NewsFragment.getAdapter(fragment).setDataList(NewsFragment.getDataList(fragment));
                    NewsFragment.getAdapter(fragment).notifyDataSetChanged();
                } else {
                    // With banners, the data list is passed as is, even if nothing was appended.
                    NewsFragment.setLoaded(fragment, true);
                    NewsFragment.getAdapter(fragment).setDataList(NewsFragment.getDataList(fragment));

                    if (NewsFragment.isFirstPage(fragment)) {
                        NewsFragment.getAdapter(fragment).setHomeData(NewsFragment.getHomeData(fragment));
                    }

                    NewsFragment.getAdapter(fragment).notifyDataSetChanged();
                }
            } else {
                // An empty body swaps in the temp list and notifies the adapter without changing
                // the empty or content view.
                NewsFragment.setDataList(fragment, NewsFragment.getTempList(fragment));
                NewsFragment.setLoaded(fragment, true);
                NewsFragment.getAdapter(fragment).setDataList(NewsFragment.getDataList(fragment));
                NewsFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        }
    }
