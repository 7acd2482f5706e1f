/*
 * Location listener that unregisters itself from the shared LocationProvider when its first update
 * arrives, without using the location it receives.
 */
package com.dalnera.creation.capture.quickcapture;

import android.location.Location;

import com.dalnera.location.intf.LocationProvider;
import com.dalnera.location.intf.LocationUpdateListener;

final class OneShotLocationListener implements LocationUpdateListener {
    final /* synthetic */ QuickCaptureController this$0;

    OneShotLocationListener(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationProvider.getInstance().removeLocationUpdates(this);
    }
}
