/*
 * Compares the server's version name with the installed one and, only when they differ, offers a
 * dialog whose confirm button calls download. download hands the apk URL to the system
 * DownloadManager, which saves the file under apkName; nothing here installs it.
 */
package com.veldato.bijie.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.AppVersion;

/**
 * Offers the server's app version when it differs from the installed one and downloads its apk.
 */
public class VersionUpdater {

    public static void update(Activity activity, String apkName, AppVersion version) {
        String installed = null;
        try {
            // If the lookup fails, installed stays null, so any non-empty server name counts as
            // new.
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This is string equality, not ordering: "2.1" against an installed "2.0" prompts, "2.0"
        // against "2.0" returns, and so would an older name such as "1.9".
        if (TextUtils.isEmpty(version.getVersion_name()) || version.getVersion_name().equals(installed)) return;
        // The "later" button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, version.getVersion_name()))
                .setPositiveButton(R.string.update_now, (dialog, which) -> download(activity, apkName, version))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    /** Hands the apk to the system's download manager; it lands in the app's download folder. */
    public static void download(Activity activity, String apkName, AppVersion version) {
        // Without a URL the tap does nothing.
        if (TextUtils.isEmpty(version.getDownload_url())) return;
        // apkName serves as both the notification title and the file name in the app's external
        // Downloads folder.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownload_url()))
                .setTitle(apkName)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, apkName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
