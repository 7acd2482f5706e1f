package com.dalnera.location.intf;

import android.location.Location;

import com.dalnera.service.session.UserSession;

/**
 * Keeps the device's location fix fresh while the app is in the foreground: on each start it
 * asks the providers for one new location, so that screens reading the last location get a
 * current one.
 */
public final class LocationService implements LocationUpdateListener {
    private static LocationService instance;

    public static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    /** Asks for one new location when a session comes to the foreground. */
    public void setupForegroundCollection(UserSession session) {
        LocationProvider.getInstance().requestLocationUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // One fix is enough: the providers keep it as their last known location.
        LocationProvider.getInstance().removeLocationUpdates(this);
    }
}
