/*
 * Static checks for whether location can be used at all; LocationProvider runs the permission
 * check before reading or requesting fixes.
 */
package com.dalnera.location.intf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Process;

/**
 * Whether the device gives locations at all: a location provider switched on, and the app allowed
 * to read it.
 */
public final class LocationChecks {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private LocationChecks() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled; either GPS or network being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationPermitted(Context context) {
        // Checks against this process's own pid and uid, so it reports the app's own grant; either
        // fine or coarse permission passes.
        return context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
