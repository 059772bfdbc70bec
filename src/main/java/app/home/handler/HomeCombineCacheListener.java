/*
 * Handles one home page load. On success it stores page 1 in shared preferences under the given
 * key and merges the parsed HomeData into the fragment; on failure it rebuilds page 1 from that
 * stored copy. Articles are always gathered in a fixed order: top list, then weight list, then
 * article list. They go into lists owned by the fragment and read back through its static
 * accessors. Each path then hands articles, home data and channels to the adapter, redraws it, and
 * picks the empty, content or offline view.
 */
package app.home.handler;

import android.text.TextUtils;

import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import common.util.SpUtils;

public class HomeCombineCacheListener implements DisposeDataListener {

    private final HomeCombineFragment fragment;
    /**
     * Preferences key shared by the write in onSuccess and the read in onFailure, so both must be
     * built with the same key.
     */
    private final String cacheKey;

    public HomeCombineCacheListener(HomeCombineFragment fragment, String cacheKey) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(String reasonObj) {
        // Only the first page falls back to the cache; a failed later page leaves the list and
        // views as they are.
        if (HomeCombineFragment.getPageNum(fragment) != 1) {
            return;
        }
        String cacheData = SpUtils.getString(HomeCombineFragment.getHostActivity(fragment), cacheKey, null);
        // A missing key gives null, and isEmpty covers both null and "", so the offline view is
        // shown only when nothing is stored.
        if (!TextUtils.isEmpty(cacheData)) {

            Gson gson = new Gson();
            // Writes the value just read back under the same key, which leaves the stored content
            // unchanged.
            SpUtils.putString(HomeCombineFragment.getHostActivity(fragment), cacheKey, cacheData);
            if (cacheData == null || "".equals(cacheData)) {
                //没有缓存数据
            } else {
                // Gson maps the stored JSON onto HomeData, and the result replaces the fragment's
                // current home data.
                HomeCombineFragment.setHomeData(fragment, gson.fromJson(cacheData, HomeData.class));

                // If parsing yields null, the method stops and the views stay unchanged.
                if (HomeCombineFragment.getHomeData(fragment) == null) {
                    return;
                }

                // Each list is appended only when present, so a missing list is skipped rather
                // than failing; for example, top [a], weight null and article [b, c] append a, b,
                // c.
                if (HomeCombineFragment.getHomeData(fragment).getTop_list() != null) {
                    HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getTop_list());
                }
                if (HomeCombineFragment.getHomeData(fragment).getWeight_list() != null) {
                    HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getWeight_list());
                }
                if (HomeCombineFragment.getHomeData(fragment).getArticle_list() != null) {
                    HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getArticle_list());
                }
                HomeCombineFragment.setPendingLoad(fragment, true);
                HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
                HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
                HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channelList);
                HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
                HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
                // The choice between empty and content uses the adapter's item count after the
                // redraw.
                if (HomeCombineFragment.getAdapter(fragment).getItemCount() == 0) {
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
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        // Only page 1 is cached, so the stored copy always describes the first page.
        if (HomeCombineFragment.getPageNum(fragment) == 1) {
            SpUtils.putString(HomeCombineFragment.getHostActivity(fragment), cacheKey, responseObj);
        }
        // A null or empty body yields no HomeData, so the temporary article list is installed as
        // the fragment's article list and shown instead.
        if (responseObj == null || "".equals(responseObj)) {
            HomeCombineFragment.setArticles(fragment, HomeCombineFragment.getTempArticles(fragment));
            HomeCombineFragment.setPendingLoad(fragment, true);
            HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
            HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channelList);
            HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);

            // Home data reaches the adapter only while a refresh is running; otherwise the adapter
            // keeps what it already had.
            if (HomeCombineFragment.isRefreshing(fragment))
                HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
            HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
            if (HomeCombineFragment.getAdapter(fragment).getItemCount() == 0) {
                fragment.showEmpty();
            } else {
                fragment.showContent();
            }
        } else {
            HomeCombineFragment.setHomeData(fragment, gson.fromJson(responseObj, HomeData.class));

            // Counts as empty only when all five HomeData lists and the fragment's channel list
            // are null or size 0; a single channel with no articles still counts as content.
            if ((HomeCombineFragment.getHomeData(fragment).getBanner_list() == null || HomeCombineFragment.getHomeData(fragment).getBanner_list().size() == 0) && (HomeCombineFragment.getHomeData(fragment).getSpecial_list() == null || HomeCombineFragment.getHomeData(fragment).getSpecial_list().size() == 0) && (HomeCombineFragment.getHomeData(fragment).getTop_list() == null || HomeCombineFragment.getHomeData(fragment).getTop_list().size() == 0) && (HomeCombineFragment.getHomeData(fragment).getWeight_list() == null || HomeCombineFragment.getHomeData(fragment).getWeight_list().size() == 0) && (HomeCombineFragment.getHomeData(fragment).getArticle_list() == null || HomeCombineFragment.getHomeData(fragment).getArticle_list().size() == 0) && (fragment.channelList == null || fragment.channelList.size() == 0)) {
                fragment.showEmpty();
            } else {

                fragment.showContent();

                // Appends rather than replaces: this method never clears the article list, so each
                // successful page adds its items after those already held.
                if (HomeCombineFragment.getHomeData(fragment).getTop_list() != null) {
                    HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getTop_list());
                }
                if (HomeCombineFragment.getHomeData(fragment).getWeight_list() != null) {
                    HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getWeight_list());
                }
                if (HomeCombineFragment.getHomeData(fragment).getArticle_list() != null) {
                    HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getArticle_list());
                }

                // When banners are present, the article list is used as is; without banners, an
                // empty article list is first swapped for the temporary list.
                if (HomeCombineFragment.getHomeData(fragment).getBanner_list() != null && HomeCombineFragment.getHomeData(fragment).getBanner_list().size() != 0) {
                    HomeCombineFragment.setPendingLoad(fragment, true);
                    HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
                    if (HomeCombineFragment.isRefreshing(fragment))
                        HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
                    HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channelList);
                    HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
                    HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
                } else {
                    if (HomeCombineFragment.getArticles(fragment).size() == 0) {
                        HomeCombineFragment.setArticles(fragment, HomeCombineFragment.getTempArticles(fragment));

                    }
                    HomeCombineFragment.setPendingLoad(fragment, true);
                    HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
                    HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channelList);
                    HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
                    if (HomeCombineFragment.isRefreshing(fragment))
                        HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
                    HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
                }
            }
        }
    }
}
