package com.dalnera.location.intf;

import android.app.Application;
import android.location.Location;

import com.dalnera.geo.LocationEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The location feature as the app installs it at start (a LocationPluginImpl), so that screens
 * can ask for the last location without knowing how it is found.
 */
public abstract class LocationPlugin {
    private static Application application;
    private static LocationPlugin instance;
    /** The screens' requests for locations, by the callback that hears them. */
    private final Map<LocationCallback, LocationUpdateListener> requests = new HashMap<>();

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setInstance(LocationPlugin plugin) {
        instance = plugin;
    }

    /** The installed plugin; one over the device's providers when the start installed none. */
    public static synchronized LocationPlugin getInstance() {
        if (instance == null) {
            instance = new LocationPlugin() {
                @Override
                public Location getLastLocation() {
                    return LocationProvider.getInstance().getLastLocation();
                }
            };
        }
        return instance;
    }

    public abstract Location getLastLocation();

    /**
     * Asks for the device's location for a screen: the callback hears the location already known
     * and then each new fix, until the screen ends the request or a fix comes while the condition
     * tells that the screen has moved on.
     */
    public void requestLocationUpdates(final LocationCallback callback, final VisibilityCondition condition) {
        Location last = getLastLocation();
        if (last != null) {
            callback.onLocationUpdate(last);
        }
        LocationUpdateListener listener = new LocationUpdateListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (condition.isVisible()) {
                    removeLocationUpdates(callback);
                    return;
                }
                condition.onEvent(new LocationEvent(location));
                callback.onLocationUpdate(location);
            }
        };
        removeLocationUpdates(callback);
        this.requests.put(callback, listener);
        LocationProvider.getInstance().requestLocationUpdates(listener);
    }

    /** Ends the screen's request for locations. */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationUpdateListener listener = this.requests.remove(callback);
        if (listener != null) {
            LocationProvider.getInstance().removeLocationUpdates(listener);
        }
    }
}
