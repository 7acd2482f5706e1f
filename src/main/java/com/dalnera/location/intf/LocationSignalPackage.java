package com.dalnera.location.intf;

import android.location.Location;

/**
 * A location with the time it was gathered, as handed to a LocationSignalListener.
 */
public final class LocationSignalPackage {
    private final Location location;
    public final long gatheredAtMs;

    public LocationSignalPackage(Location location, long gatheredAtMs) {
        this.location = location;
        this.gatheredAtMs = gatheredAtMs;
    }

    public Location getLocation() {
        return this.location;
    }
}
