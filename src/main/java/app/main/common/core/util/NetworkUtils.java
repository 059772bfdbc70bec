package app.main.common.core.util;

import app.home.common.base.util.NetworkUtil;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        return NetworkUtil.isConnected();
    }
}
