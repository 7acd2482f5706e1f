package com.dalnera.location.intf;

import android.location.Location;

/**
 * Judges locations: fresh enough and precise enough for a use.
 */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** At most maxAgeMs old and, when it has an accuracy, within maxAccuracyMeters. */
    public boolean isAccurateEnough(Location location, long maxAgeMs, float maxAccuracyMeters) {
        if (location == null || System.currentTimeMillis() - location.getTime() > maxAgeMs) {
            return false;
        }
        return !location.hasAccuracy() || location.getAccuracy() <= maxAccuracyMeters;
    }
}
