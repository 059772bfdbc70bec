/*
 * Maps a content-type string to a detail screen and starts that screen with the article id. The
 * string is parsed as an int, and unparsable values fall back to ArticleType.ARTICLE. Any type not
 * named in the switch opens ArticleDetailActivity.
 */
package app.news.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.bijie.activity.LiveDetailActivity;
import com.veldato.bijie.activity.OutLinkDetailActivity;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.module.common.Model.ArticleType;

/**
 * Opens an article on the screen for its content type (ArticleType); the screen reads the
 * article id from the extra "article". Unknown types open the plain article page.
 */
public class ArticleNavigator {

    public static void open(Context context, String contentType, String articleid) {
        Class<?> screen;
        // Video, audio and their live variants share VideoOrAudioDetailActivity. Live and out-link
        // types each get their own screen.
        switch (parseType(contentType)) {
            case ArticleType.VIDEO:
            case ArticleType.AUDIO:
            case ArticleType.LIVEVIDEO:
            case ArticleType.LIVEAUDIO:
                screen = VideoOrAudioDetailActivity.class;
                break;
            case ArticleType.LIVE:
                screen = LiveDetailActivity.class;
                break;
            case ArticleType.OUTLINK:
                screen = OutLinkDetailActivity.class;
                break;
            default:
                screen = ArticleDetailActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("article", articleid);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openArticle(Context context, String contentType, String articleid) {
        open(context, contentType, articleid);
    }

    public static int parseType(String contentType) {
        try {
            return Integer.parseInt(contentType);
        } catch (NumberFormatException e) {
            return ArticleType.ARTICLE;
        }
    }
}
