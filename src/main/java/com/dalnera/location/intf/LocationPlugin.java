package com.dalnera.location.intf;

import android.app.Application;
import android.location.Location;

/**
 * The location feature as the app installs it at start (a LocationPluginImpl), so that screens
 * can ask for the last location without knowing how it is found.
 */
public abstract class LocationPlugin {
    private static Application application;
    private static LocationPlugin instance;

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
}
