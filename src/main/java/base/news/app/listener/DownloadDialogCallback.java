package base.news.app.listener;

public interface DownloadDialogCallback {
}
