package com.amap.api.location;

/**
 * Stand-in for AMap location (not served by the registry): how a client locates. The stand-in's device has one
 * fix, found the same way whatever is asked, so the options are taken and not kept.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
    }
}
