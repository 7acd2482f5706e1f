/*
 * One app-wide wrapper over the system LocationManager. getLastLocation picks the newest
 * last-known fix across enabled providers. Live fixes are fanned out to registered
 * LocationUpdateListeners: the first listener starts updates from every enabled provider, and
 * removing the last one stops them. The listener list and the updating flag are guarded by this
 * object's monitor.
 */
package com.dalnera.location.intf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.dalnera.common.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's locations: the last known one, and updates from the network and GPS providers for
 * as long as listeners are registered. Without the location permission there are none.
 */
public final class LocationProvider implements LocationListener {
    private static final String TAG = "LocationProvider";
    /** A location older than this is not used in place of a fresh one. */
    static final long MAX_AGE_MS = 30 * 60 * 1000L;
    private static LocationProvider instance;
    private final Context context;
    private final List<LocationUpdateListener> listeners = new ArrayList<>();
    /**
     * True once providers were asked to send fixes to this object, so later listeners don't
     * register with them again.
     */
    private boolean updating;

    LocationProvider(Context context) {
        this.context = context;
    }

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            // Built from whatever AppContextHolder.context holds at the first call; later calls
            // reuse that instance.
            instance = new LocationProvider(AppContextHolder.context);
        }
        return instance;
    }

    private LocationManager manager() {
        return (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location that any provider knows, or null. */
    public Location getLastLocation() {
        LocationManager manager = manager();
        if (manager == null || !LocationChecks.isLocationPermitted(this.context)) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp; on equal times the provider listed
                // first wins.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "No location permission", e);
            return null;
        }
        return best;
    }

    /** Recent enough to stand for where the user is now. */
    public boolean isLocationValid(Location location) {
        // Float.MAX_VALUE turns the accuracy limit off, so only age counts: a fix 31 minutes old
        // fails.
        return LocationHelper.getInstance().isAccurateEnough(location, MAX_AGE_MS, Float.MAX_VALUE);
    }

    public synchronized void requestLocationUpdates(LocationUpdateListener listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (!this.updating) {
            LocationManager manager = manager();
            // Without a manager or permission, the listener stays in the list but no updates
            // start; updating stays false, so the next request tries again.
            if (manager == null || !LocationChecks.isLocationPermitted(this.context)) {
                return;
            }
            try {
                for (String provider : manager.getProviders(true)) {
                    // A time of 0 and a distance of 0 ask for every fix, and callbacks run on the
                    // main thread.
                    manager.requestLocationUpdates(provider, 0L, 0.0f, this, Looper.getMainLooper());
                }
                this.updating = true;
            } catch (SecurityException e) {
                Log.w(TAG, "No location permission", e);
            }
        }
    }

    public synchronized void removeLocationUpdates(LocationUpdateListener listener) {
        // Providers are told to stop only when this call removed the last listener; removing an
        // unknown listener does nothing.
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            LocationManager manager = manager();
            if (manager != null) {
                manager.removeUpdates(this);
            }
            this.updating = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        List<LocationUpdateListener> current;
        synchronized (this) {
            // Takes a snapshot under the lock and calls back outside it, so a listener that
            // removes itself during its callback doesn't break the iteration.
            current = new ArrayList<>(this.listeners);
        }
        for (LocationUpdateListener listener : current) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
