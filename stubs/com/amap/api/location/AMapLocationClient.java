package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap location (not served by the registry): a location device. Each startLocation hands the
 * listener, on the main thread, the fix set with setNextLocation (by a test or at start), or without one a fix
 * whose error code is ERROR_CODE_NO_FIX.
 */
public class AMapLocationClient {
    private static AMapLocation nextLocation;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Sets the fix that the following starts report, or null for none. */
    public static void setNextLocation(AMapLocation location) {
        nextLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocationListener target = listener;
        AMapLocation fix = nextLocation;
        if (fix == null) {
            fix = new AMapLocation("amap");
            fix.setErrorCode(AMapLocation.ERROR_CODE_NO_FIX);
            fix.setErrorInfo("no location fix");
        }
        if (target != null) {
            AMapLocation found = fix;
            new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(found));
        }
    }
}
