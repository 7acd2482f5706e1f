package com.dalnera.location.intf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * On each periodic report ("location_status"): the freshest location the device already knows,
 * with its accuracy and age, when the app may read it. It asks for no new fix.
 */
public final class LocationReporter implements com.bririnix.reporting.PeriodicReporterManager.Reporter {
    private final Context context;

    public LocationReporter(Context context) {
        this.context = context;
    }

    /** The newest last-known location of any provider, or null without permission or fix. */
    Location getLastKnownLocation() {
        if (this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // This provider needs the fine permission the app lacks.
            }
        }
        return best;
    }

    /** Logs the last known location, when there is one. */
    public void report() {
        Location location = getLastKnownLocation();
        if (location == null) {
            return;
        }
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("location_status", (Object) null)
                .putDouble("latitude", location.getLatitude())
                .putDouble("longitude", location.getLongitude())
                .addNumber("accuracy", location.getAccuracy())
                .addLong("age_ms", System.currentTimeMillis() - location.getTime()));
    }
}
