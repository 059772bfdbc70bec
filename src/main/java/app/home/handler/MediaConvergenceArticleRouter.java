/*
 * Opens a screen for a tapped sub-article in MediaConvergenceFragment, chosen by the item's table
 * name and, for ranking data, by its type. Ranking items of type 1 or 2 open HeadLinePostActivity,
 * and type 3 opens HeadLineSmallVideo; both receive the whole item under "itmodel". Every other
 * ranking type, and each of the five other listed table names, opens HeadLineWebViewActivity with
 * a "url" extra. A null or unlisted table name opens nothing.
 */
package app.home.handler;

import android.content.Intent;

import com.veldato.bijie.activity.HeadLinePostActivity;
import com.veldato.bijie.activity.HeadLineSmallVideo;
import com.veldato.bijie.activity.HeadLineWebViewActivity;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.module.common.Model.SubArticleModel;

import app.adapter.SubArticleAdapter;

public final class MediaConvergenceArticleRouter implements SubArticleAdapter.OnSubArticleClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceArticleRouter(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubArticleClick(SubArticleModel.ListBean it) {
        String tablename = it.getTablename();
        // The guard is needed because switching on a null String throws NullPointerException.
        if (tablename == null) {
            return;
        }
        switch (tablename) {
            case "topLine_data_forInfoRank":
                // Types 1 and 2 share the post screen because the case labels fall through to the
                // same block.
                switch (it.getType()) {
                    case 1:
                    case 2:
                        Intent intentSub = new Intent(fragment.getMContext(), HeadLinePostActivity.class);
                        intentSub.putExtra("itmodel", it);
                        fragment.startActivity(intentSub);
                        break;
                    case 3:
                        Intent intSmallVideo = new Intent(fragment.getMContext(), HeadLineSmallVideo.class);
                        intSmallVideo.putExtra("itmodel", it);
                        fragment.startActivity(intSmallVideo);
                        break;
                    default:
                        // Ranking items of any type other than 1, 2 or 3 open as web pages.
                        Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                        String url = it.getUrl();
                        // getUrl is preferred, and getArticleUrl is used only when it is null. For
                        // example, url null and articleUrl "x" sends "x", while an empty url is
                        // not null and is sent as is.
                        intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                        fragment.startActivity(intent);
                }
                break;
            // This case and the four below build the same web-view intent as the ranking default,
            // with the same url fallback.
            case "tikTok_data": {
                Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                String url = it.getUrl();
                intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                fragment.startActivity(intent);
                break;
            }
            case "wx_data": {
                Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                String url = it.getUrl();
                intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                fragment.startActivity(intent);
                break;
            }
            case "electronic_newpaper": {
                Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                String url = it.getUrl();
                intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                fragment.startActivity(intent);
                break;
            }
            case "weiBo_data_forInfoRank": {
                Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                String url = it.getUrl();
                intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                fragment.startActivity(intent);
                break;
            }
            case "webStation": {
                Intent intent = new Intent(fragment.getMContext(), HeadLineWebViewActivity.class);
                String url = it.getUrl();
                intent.putExtra("url", url == null ? it.getArticleUrl() : url);
                fragment.startActivity(intent);
                break;
            }
        }

    }
}
