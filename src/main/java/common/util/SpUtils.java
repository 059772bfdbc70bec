/*
 * Reads and writes one private SharedPreferences file, share_data, through static methods. Each
 * write goes through edit().apply(), which updates memory at once, writes to disk in the
 * background and reports no failure. Objects and lists are turned into a JSON string by a new Gson
 * and stored as a plain string under the key, so getString reads them back. putList and saveList
 * both delegate to putObject.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value storage in the app's SharedPreferences. Objects and lists are kept as Gson JSON.
 */
public class SpUtils {
    public static final SpUtils INSTANCE = new SpUtils();
    public static final String FILE_NAME = "share_data";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * The two-argument getString returns null for a key that was never stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * A null value is written by Gson as the text null, so the key then holds a string rather than
     * being removed.
     */
    public static void putObject(Context context, String key, Object value) {
        putString(context, key, new Gson().toJson(value));
    }

    public static void putList(Context context, String key, Object list) {
        putObject(context, key, list);
    }

    public static void saveList(Context context, String key, Object list) {
        putObject(context, key, list);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
