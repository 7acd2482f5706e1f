package com.dalnera.location.impl;

import android.content.Context;
import android.location.Location;

import com.dalnera.location.intf.LocationPlugin;
import com.dalnera.location.intf.LocationProvider;

/**
 * The app's location plugin: the last location that the device's providers know, when it is
 * recent enough.
 */
public class LocationPluginImpl extends LocationPlugin {
    /** Made at the app's start; the providers are reached through the app context. */
    public LocationPluginImpl(Context context) {
    }

    @Override
    public Location getLastLocation() {
        LocationProvider provider = LocationProvider.getInstance();
        Location location = provider.getLastLocation();
        return location != null && provider.isLocationValid(location) ? location : null;
    }
}
