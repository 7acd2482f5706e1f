package com.dalnera.location.intf;

import android.location.Location;

/**
 * Hears each new location while it is registered with the LocationProvider.
 */
public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
