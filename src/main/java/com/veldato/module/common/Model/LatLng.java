package com.veldato.module.common.Model;

/**
 * The last located latitude and longitude.
 */
public class LatLng {
    public double latitude;
    public double longitude;
}
