/*
 * Background task that fetches the location service instance in run and later, in onFinish, sets
 * up foreground location collection for the owning handler's session.
 */
package com.bririnix.mainactivity;

import com.dalnera.common.task.BackgroundTask;
import com.dalnera.location.intf.LocationService;

final class LocationFetchCallback implements BackgroundTask {
    public LocationService locationService;
    final LocationIdleHandler owner;

    LocationFetchCallback(LocationIdleHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        // Relies on run having finished first; before that, locationService is still null.
        locationService.setupForegroundCollection(owner.session);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void run() {
        locationService = LocationService.getInstance();
    }
}
