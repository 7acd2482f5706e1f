package com.dalnera.location.intf;

import android.location.Location;

/**
 * Hears a location that a screen asked for.
 */
public interface LocationCallback {
    void onLocationUpdate(Location location);
}
