package com.dalnera.location.intf;

import android.location.Location;

/**
 * Warms the location up ahead of need (the main feed calls it when its first frame is idle): when
 * the last known location is missing or stale, one fresh update is asked for, and the listener
 * leaves again once it has it.
 */
public final class LocationPluginHelper {
    private LocationPluginHelper() {
    }

    public static void prefetchLocationLazy() {
        final LocationProvider provider = LocationProvider.getInstance();
        if (provider.isLocationValid(provider.getLastLocation())) {
            return;
        }
        provider.requestLocationUpdates(new LocationUpdateListener() {
            @Override
            public void onLocationChanged(Location location) {
                provider.removeLocationUpdates(this);
            }
        });
    }
}
