package com.dalnera.creation.state;

import android.location.Location;

import com.dalnera.common.events.Event;
import com.dalnera.model.venue.Venue;

/**
 * Opens the location tag screen around a location, with the venue already chosen (or null) and
 * the source the location came from.
 */
public final class LocationTagEvent implements Event {
    public final Location location;
    public final Venue venue;
    public final String locationSource;

    public LocationTagEvent(Location location, Venue venue, String locationSource) {
        this.location = location;
        this.venue = venue;
        this.locationSource = locationSource;
    }
}
