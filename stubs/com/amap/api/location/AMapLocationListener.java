package com.amap.api.location;

/**
 * Stand-in for AMap location (not served by the registry): gets the fixes of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
