package com.veldato.bijie.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldato.bijie.R;

import app.download.ArticleDownloader;

/**
 * Asks whether to download an audio, then shows its progress and outcome. The callback starts
 * the download and, once it has ended, opens the downloads.
 */
public class DownloadDialog extends Dialog {

    /** What the dialog's buttons do. */
    public interface DownloadDialogCallback {
        void onStart(DownloadDialog dialog, RoundProgressBar progressBar);

        void onRetry(DownloadDialog dialog, RoundProgressBar progressBar);
    }

    public final DownloadDialogCallback callback;
    public TextView message;
    public RoundProgressBar progressBar;
    public TextView confirm;
    public TextView cancel;
    public boolean downloading;

    public DownloadDialog(Context context, DownloadDialogCallback callback) {
        super(context, R.style.BottomDialog);
        this.callback = callback;
        setContentView(R.layout.dialog_download);
        message = findViewById(R.id.download_message);
        progressBar = findViewById(R.id.download_progress);
        confirm = findViewById(R.id.download_confirm);
        cancel = findViewById(R.id.download_cancel);
        confirm.setOnClickListener(v -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                callback.onRetry(this, progressBar);
            } else {
                downloading = true;
                message.setText(R.string.downloading);
                progressBar.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
                callback.onStart(this, progressBar);
            }
        });
        cancel.setOnClickListener(v -> {
            if (downloading) ArticleDownloader.get().cancel();
            else dismiss();
        });
    }

    /** The download has finished: the button now opens the downloads. */
    public void onDownloadSuccess() {
        ended(R.string.download_success);
        progressBar.setProgress(100);
    }

    /** The download was cancelled: the button now opens the downloads. */
    public void onDownloadCancel() {
        ended(R.string.download_cancelled);
    }

    public final void ended(int text) {
        downloading = false;
        message.setText(text);
        confirm.setText(R.string.open_downloads);
        confirm.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
    }
}
