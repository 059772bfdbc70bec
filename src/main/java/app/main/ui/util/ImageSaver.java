/*
 * Downloads an image URL on a new background thread with the shared RequestUtils client. It writes
 * the image as a timestamp-named .jpg into the app's external pictures folder, or into an internal
 * "pictures" folder when there is no external one. The result is shown as a toast posted to the
 * main thread.
 */
package app.main.ui.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.veldato.bijie.R;
import com.veldato.module.common.net.RequestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture of a web page into the app's pictures folder, then tells the user how it went.
 */
public class ImageSaver {

    public static void saveImage(Context context, String url) {
        // The application context is used so the thread keeps no reference to the calling screen.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean saved = false;
            File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // internal fallback.
            if (dir == null) dir = new File(app.getFilesDir(), "pictures");
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (Response response = RequestUtils.client.newCall(new Request.Builder().url(url).build()).execute()) {
                // Writing starts only when the status is successful and the folder exists or can
                // be made. Otherwise saved stays false and the failure toast is shown.
                if (response.isSuccessful() && (dir.isDirectory() || dir.mkdirs())) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        // Copies in 8192-byte chunks until read reports the end of the stream.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int message = saved ? R.string.image_saved : R.string.image_save_failed;
            // Toasts must be shown on the main looper, so the result is posted there from the
            // worker thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public static void save(Context context, String url) {
        saveImage(context, url);
    }
}
