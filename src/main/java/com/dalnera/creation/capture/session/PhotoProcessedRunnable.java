package com.dalnera.creation.capture.session;

import android.content.Context;

import com.dalnera.creation.capture.CaptureSessionStore;
import com.dalnera.creation.capture.NavigationDelegate;

/**
 * Posted on the main thread once a captured photo is saved and loaded into the creation session:
 * the file joins the session's captured media, the venue search for its location starts, and the
 * creation flow goes on to the editor.
 */
public final class PhotoProcessedRunnable implements Runnable {
    final NearbyVenueLocator locator;
    final Context context;
    final String path;
    final int orientation;

    public PhotoProcessedRunnable(NearbyVenueLocator locator, Context context, String path, int orientation) {
        this.locator = locator;
        this.context = context;
        this.path = path;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        if (this.locator.activity == null || this.locator.activity.isFinishing()) {
            return;
        }
        CaptureSessionStore.getInstance().mediaPaths.add(this.path);
        this.locator.searchNearbyVenues();
        if (this.locator.activity instanceof NavigationDelegate) {
            ((NavigationDelegate) this.locator.activity).proceed();
        }
    }
}
