package app.home.handler;

import android.content.Intent;

import app.adapter.SubArticleAdapter;

import com.veldato.bijie.activity.HeadLinePostActivity;
import com.veldato.bijie.activity.HeadLineSmallVideo;
import com.veldato.bijie.activity.HeadLineWebViewActivity;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.veldato.module.common.Model.SubArticleModel;

/**
 * Routes a tapped sub-article to a screen chosen by its table name and type. Items from
 * topLine_data_forInfoRank go to HeadLinePostActivity for types 1 and 2, to HeadLineSmallVideo for
 * type 3, and to the web view for any other type. Five other table names always open the web view,
 * and a null or unlisted table name does nothing.
 */
public final class SubArticleClickListener implements SubArticleAdapter.OnSubArticleClickListener {
   public final MediaConvergenceChannelFragment fragment;

   @Override
   public final void onArticleSelected(SubArticleModel.ListBean listBean) {
      String tableName = listBean.getTablename();
      // A switch on a null String would throw, so the null check must come first.
      if (tableName != null) {
         Intent intent;
         switch(tableName) {
         case "topLine_data_forInfoRank":
            if (listBean.getType() != 1 && listBean.getType() != 2) {
               if (listBean.getType() == 3) {
                  intent = new Intent(this.fragment.getHostContext(), HeadLineSmallVideo.class);
                  // The post and video screens receive the whole bean as "itmodel"; the web view
                  // gets only a URL.
                  intent.putExtra("itmodel", listBean);
                  this.fragment.startActivity(intent);
                  return;
               } else {
                  intent = new Intent(this.fragment.getHostContext(), HeadLineWebViewActivity.class);
                  String url = listBean.getUrl();
                  // url is used unless it is null, in which case articleUrl is used. An empty url
                  // string is still passed as it is.
                  intent.putExtra("url",  url == null ? listBean.getArticleUrl() :  url);
                  this.fragment.startActivity(intent);
                  return;
               }
            } else {
               intent = new Intent(this.fragment.getHostContext(), HeadLinePostActivity.class);
               intent.putExtra("itmodel", listBean);
               this.fragment.startActivity(intent);
               return;
            }
         case "weiBo_data_forInfoRank":
         case "tikTok_data":
         case "electronic_newpaper":
         case "wx_data":
         case "webStation":
            // These names break out of the switch into the shared web-view launch below; every
            // other branch returns first.
            break;
         default:
            return;
         }

         intent = new Intent(this.fragment.getHostContext(), HeadLineWebViewActivity.class);
         String url = listBean.getUrl();
         intent.putExtra("url",  url == null ? listBean.getArticleUrl() :  url);
         this.fragment.startActivity(intent);
      }


   }

   public SubArticleClickListener(MediaConvergenceChannelFragment fragment) {
      this.fragment = fragment;
   }


}
