/*
 * Connects the download dialog of the video or audio screen to the activity's download manager.
 * Start downloads the article the activity currently holds, with its URL and title; retry opens
 * the downloads.
 */
package base.news.app.listener;

import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.bijie.widget.DownloadDialog;
import com.veldato.bijie.widget.RoundProgressBar;

/**
 * Download dialog of the video or audio screen: downloads the shown audio, or opens the
 * downloads.
 */
public class DownloadDialogCallback implements DownloadDialog.DownloadDialogCallback {
    public final VideoOrAudioDetailActivity activity;

    public DownloadDialogCallback(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(DownloadDialog dialog, RoundProgressBar progressBar) {
        // Reads activity.article, so the article must be loaded before the dialog's start is
        // pressed.
        activity.downloadManager.download(dialog, progressBar, activity.article.getArticle_url(), activity.article.getTitle());
    }

    @Override
    public void onRetry(DownloadDialog dialog, RoundProgressBar progressBar) {
        activity.downloadManager.open(activity, dialog, progressBar);
    }
}
