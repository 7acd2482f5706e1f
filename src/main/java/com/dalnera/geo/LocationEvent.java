package com.dalnera.geo;

import android.location.Location;

import com.dalnera.common.events.Event;

/**
 * A location fix that reached the app, for the screens that ask for locations while they show.
 */
public final class LocationEvent implements Event {
    public final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
