/*
 * Each download first records its title and address. It then streams the response into a
 * title-named .part file and renames that file to the final .mp3 only after the stream is closed,
 * so an unfinished download shows in list while a half-written file never carries the final name.
 * record, list and remove share one SpUtils string. Only the latest Call is held, so cancel stops
 * that one.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import com.veldato.bijie.activity.AudioDownLoadManagerActivity;
import com.veldato.bijie.widget.DownloadDialog;
import com.veldato.bijie.widget.RoundProgressBar;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.AudioFileModel;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.RequestUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import common.util.SpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads audio articles into the app's audio folder, one at a time, and keeps the list of the
 * downloads begun (title and address) so that an unfinished one can be started again. The
 * outcome of each download is posted as an AudioDownloadEventModel.
 */
public class ArticleDownloader {
    public static final String RECORDS = "audio_downloads";
    /**
     * Created lazily; callers go through get, which synchronizes the creation.
     */
    public static ArticleDownloader instance;
    /**
     * Volatile because download sets it on the caller's thread while cancel may read it on
     * another; each new download replaces it.
     */
    public volatile Call call;

    public static synchronized ArticleDownloader get() {
        if (instance == null) instance = new ArticleDownloader();
        return instance;
    }

    /**
     * Falls back to internal storage when getExternalFilesDir returns null, as it does when
     * external storage is unavailable.
     */
    public static File dir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base == null ? context.getFilesDir() : base, "audio");
    }

    /** The file an audio of this title is saved in. */
    public static File fileFor(Context context, String title) {
        // Each of \ / : * ? " < > | becomes an underscore, e.g. title "a/b:c" gives "a_b_c.mp3",
        // and a null title gives "null.mp3"; titles differing only in these characters share one
        // file.
        return new File(dir(context), String.valueOf(title).replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3");
    }

    /** Starts downloading url under title; the dialog and progress bar may be null. */
    public void download(DownloadDialog dialog, RoundProgressBar progressBar, String url, String title) {
        Context context = BaseApplication.getInstance();
        File dir = dir(context);
        // If the folder neither exists nor can be made, NO_MORE_SPACE is posted and nothing is
        // recorded or requested.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            post(AudioDownloadEventModel.NO_MORE_SPACE);
            return;
        }
        // Recorded before the request, so a failed or cancelled download stays in the list and can
        // be started again.
        record(context, title, url);
        File file = fileFor(context, title);
        File part = new File(file.getPath() + ".part");
        call = RequestUtils.client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                part.delete();
                // A cancel also ends here; isCanceled tells it apart from a network failure.
                post(call.isCanceled() ? AudioDownloadEventModel.DOWNLOAD_CANCEL : AudioDownloadEventModel.DOWNLOAD_FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the part file before the rename below; a non-success
                // status throws after the part file is opened, so the catch removes it through
                // onFailure.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Progress is a whole percent, e.g. 4096 of 8192 bytes gives 50; it is
                        // skipped when the length is unknown (-1) or zero.
                        if (progressBar != null && total > 0) progressBar.setProgress((int) (done * 100 / total));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // A failed rename counts as a failed download.
                post(part.renameTo(file) ? AudioDownloadEventModel.DOWNLOAD_SUCCESS : AudioDownloadEventModel.DOWNLOAD_FAILURE);
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    /** Closes the dialog and shows the downloads. */
    public void open(Context context, DownloadDialog dialog, RoundProgressBar progressBar) {
        if (dialog != null) dialog.dismiss();
        context.startActivity(new Intent(context, AudioDownLoadManagerActivity.class));
    }

    public static void post(int eventType) {
        EventBus.getDefault().post(new AudioDownloadEventModel(eventType));
    }

    /** The downloads begun, newest first (kept as lines "title TAB url"). */
    public static List<AudioFileModel> list(Context context) {
        List<AudioFileModel> models = new ArrayList<>();
        // An empty store splits into one empty line, which has a single field and is skipped, so
        // the result is an empty list.
        for (String line : SpUtils.getString(context, RECORDS, "").split("\n")) {
            String[] record = line.split("\t");
            if (record.length == 2) models.add(new AudioFileModel(record[0], record[1], fileFor(context, record[0])));
        }
        return models;
    }

    /** Puts a download first in the list, once. */
    public static void record(Context context, String title, String url) {
        StringBuilder records = new StringBuilder(title + "\t" + url);
        for (AudioFileModel m : list(context)) {
            // An older entry with the same title is left out, so recording it again moves it to
            // the front, e.g. [B, A] with A recorded becomes [A, B].
            if (!m.getTitle().equals(title)) records.append("\n").append(m.getTitle()).append("\t").append(m.getUrl());
        }
        SpUtils.putString(context, RECORDS, records.toString());
    }

    /** Drops a download from the list and deletes its file. */
    public static void remove(Context context, File file) {
        StringBuilder records = new StringBuilder();
        for (AudioFileModel m : list(context)) {
            // Matches by file, not title, so every title that maps to this file is dropped; the
            // trailing newline leaves an empty last line that list skips.
            if (!m.getFile().equals(file)) records.append(m.getTitle()).append("\t").append(m.getUrl()).append("\n");
        }
        SpUtils.putString(context, RECORDS, records.toString());
        file.delete();
    }
}
