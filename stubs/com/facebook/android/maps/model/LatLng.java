package com.facebook.android.maps.model;

/**
 * Stand-in for the maker's map coordinate (com.facebook.android.maps.model.LatLng), outside code
 * that no registry serves: a latitude (a) and a longitude (b) in degrees.
 */
public final class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        this.a = latitude;
        this.b = longitude;
    }
}
