/*
 * Connects the download dialog to an ArticleDownloader. Starting the dialog downloads the
 * article's URL under the article's title, and retrying asks the downloader to open the result in
 * the activity. The dialog and its progress bar are passed through on each call so the downloader
 * can update them.
 */
package app.listeners;

import com.veldato.bijie.activity.BaseWebViewActivity;
import com.veldato.bijie.widget.DownloadDialog;
import com.veldato.bijie.widget.RoundProgressBar;
import com.veldato.module.common.Model.Article;

import app.download.ArticleDownloader;

/**
 * 文章下载对话框回调
 */
public class ArticleDownloadCallback implements DownloadDialog.DownloadDialogCallback {
  public final BaseWebViewActivity activity;
  public final ArticleDownloader downloader;
  public final Article article;

  public ArticleDownloadCallback(BaseWebViewActivity activity, ArticleDownloader downloader, Article article) {
    this.activity = activity;
    this.downloader = downloader;
    this.article = article;
  }

  @Override
  public void onStart(DownloadDialog dialog, RoundProgressBar progressBar) {
    downloader.download(dialog, progressBar, article.getArticle_url(), article.getTitle());
  }

  @Override
  public void onRetry(DownloadDialog dialog, RoundProgressBar progressBar) {
    downloader.open(activity, dialog, progressBar);
  }
}
