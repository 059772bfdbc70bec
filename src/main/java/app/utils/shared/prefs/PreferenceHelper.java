/*
 * Wraps the settings store that SpUtils returns for the application object, so code anywhere can
 * read and write settings through one shared instance without holding a Context.
 */
package app.utils.shared.prefs;

import android.content.SharedPreferences;

import com.veldato.module.common.base.BaseApplication;

import common.util.SpUtils;

/**
 * The app's key-value settings (the SpUtils store) without a Context at hand.
 */
public class PreferenceHelper {
    public static final PreferenceHelper instance = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return instance;
    }

    /**
     * Looked up again from BaseApplication's instance on every call rather than kept in a field.
     */
    public SharedPreferences prefs() {
        return SpUtils.prefs(BaseApplication.getInstance());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
