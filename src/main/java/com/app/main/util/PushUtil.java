package com.app.main.util;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Push helpers.
 */
public class PushUtil {
    /** Makers whose own push channel opens the app with the payload as the intent's data URI. */
    public static final List<String> URI_CHANNELS = Arrays.asList("huawei", "honor", "xiaomi", "oppo", "vivo", "meizu");

    /** True when a tapped push hands its payload in the intent's data rather than in extras. */
    public static boolean useUriData() {
        return URI_CHANNELS.contains(String.valueOf(Build.MANUFACTURER).toLowerCase());
    }
}
