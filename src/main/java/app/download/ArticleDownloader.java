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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    public static ArticleDownloader instance;
    public volatile Call call;

    public static synchronized ArticleDownloader get() {
        if (instance == null) instance = new ArticleDownloader();
        return instance;
    }

    public static File dir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base == null ? context.getFilesDir() : base, "audio");
    }

    /** The file an audio of this title is saved in. */
    public static File fileFor(Context context, String title) {
        return new File(dir(context), String.valueOf(title).replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3");
    }

    /** Starts downloading url under title; the dialog and progress bar may be null. */
    public void download(DownloadDialog dialog, RoundProgressBar progressBar, String url, String title) {
        Context context = BaseApplication.getInstance();
        File dir = dir(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            post(AudioDownloadEventModel.NO_MORE_SPACE);
            return;
        }
        record(context, title, url);
        File file = fileFor(context, title);
        File part = new File(file.getPath() + ".part");
        call = RequestUtils.client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                part.delete();
                post(call.isCanceled() ? AudioDownloadEventModel.DOWNLOAD_CANCEL : AudioDownloadEventModel.DOWNLOAD_FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (progressBar != null && total > 0) progressBar.setProgress((int) (done * 100 / total));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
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

    /** The downloads begun, newest first. */
    public static List<AudioFileModel> list(Context context) {
        List<AudioFileModel> models = new ArrayList<>();
        try {
            JSONArray records = new JSONArray(SpUtils.getString(context, RECORDS, "[]"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.getJSONObject(i);
                models.add(new AudioFileModel(r.getString("title"), r.getString("url"), fileFor(context, r.getString("title"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    /** Adds a download to the list, or moves it to the front if it is there already. */
    public static void record(Context context, String title, String url) {
        JSONArray records = new JSONArray();
        records.put(entry(title, url));
        for (AudioFileModel m : list(context)) {
            if (!m.getTitle().equals(title)) records.put(entry(m.getTitle(), m.getUrl()));
        }
        SpUtils.putString(context, RECORDS, records.toString());
    }

    /** Drops a download from the list and deletes its file. */
    public static void remove(Context context, File file) {
        JSONArray records = new JSONArray();
        for (AudioFileModel m : list(context)) {
            if (!m.getFile().equals(file)) records.put(entry(m.getTitle(), m.getUrl()));
        }
        SpUtils.putString(context, RECORDS, records.toString());
        file.delete();
    }

    public static JSONObject entry(String title, String url) {
        JSONObject o = new JSONObject();
        try {
            o.put("title", title);
            o.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }
}
