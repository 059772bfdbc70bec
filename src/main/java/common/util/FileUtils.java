/*
 * Static file helpers: the application context from BaseApplication, a file-scheme Uri made by
 * Uri.fromFile, and a delete that returns false for a null file or a failed deletion.
 */
package common.util;

import android.content.Context;
import android.net.Uri;

import com.veldato.module.common.base.BaseApplication;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
