package com.bririnix.nearby.places;

/**
 * Whether the device can give the place search a location: location turned on and permitted.
 * Until both hold, an empty query shows the location row instead of nearby places.
 */
public final class LocationState {
    public boolean locationEnabled;
    public boolean locationPermitted;

    public boolean isLocationKnown() {
        return this.locationEnabled && this.locationPermitted;
    }
}
