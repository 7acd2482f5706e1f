/*
 * Tracks location for a capture session and starts a nearby-venue lookup. onCaptureFinished
 * subscribes to location updates, onLocationChanged stores the fix and unsubscribes, and
 * onLocationSignal stores a signal package along with its location. searchNearbyVenues prefers the
 * session's own location, falls back to the provider's last known one, and passes the capture time
 * read from the pending media's EXIF when it is available. The object also carries the camera
 * state and capture metadata of the session.
 */
package com.dalnera.creation.capture.session;

import android.app.Activity;
import android.location.Location;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.capture.CaptureConfig;
import com.dalnera.creation.capture.CaptureView;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.location.intf.LocationProvider;
import com.dalnera.location.intf.LocationSignalListener;
import com.dalnera.location.intf.LocationSignalPackage;
import com.dalnera.location.intf.LocationUpdateListener;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.ExifUtil;
import com.facebook.igoptic.CaptureMetadata;

public final class NearbyVenueLocator implements LocationUpdateListener,
        LocationSignalListener {
    Activity activity;
    public UserSession userSession;
    /**
     * The latest fix from onLocationChanged or onLocationSignal, whichever ran last.
     */
    public Location lastLocation;
    public LocationSignalPackage signalPackage;
    public CreationSession session;
    public CaptureView captureCallback;
    public CaptureConfig captureConfig;
    /** The camera's state when the photo was taken, kept with the photo's session. */
    public final CameraState cameraState = new CameraState();
    /** The last photo's crop and rotation as the camera reported them; null when unknown. */
    public CaptureMetadata captureMetadata;


    public NearbyVenueLocator(final CreationSession session,
            final Activity activity, final UserSession userSession, final CaptureView captureCallback,
            final CaptureConfig captureConfig) {
        this.session = session;
        this.activity = activity;
        this.userSession = userSession;
        this.captureCallback = captureCallback;
        this.captureConfig = captureConfig;
    }

    public final void searchNearbyVenues() {
        final CreationSession session = this.session;
        final Activity activity = this.activity;
        final UserSession userSession = this.userSession;
        final Location location = session.getLocation();
        final LocationSignalPackage signal = session.locationSignalPackage;

        Location lastLocation;
        // The session location wins. Otherwise the provider's last location is used only when it
        // is non-null and valid, else it stays null and no search is started.
        if (location == null) {
            final LocationProvider provider = LocationProvider.getInstance();
            lastLocation = provider.getLastLocation();
            if (lastLocation == null || !provider.isLocationValid(lastLocation)) {
                lastLocation = location;
            }
        } else {
            lastLocation = location;
        }

        if (lastLocation != null) {
            // -1 means no known capture time, and it stays so when there is no pending media key,
            // no stored medium or no EXIF data.
            long takenAt = -1L;
            if (session.getPendingMediaKey() != null) {
                final PendingMedia media = PendingMediaStore.getInstance()
                        .get(session.getPendingMediaKey());
                if (media != null && media.otherExifData != null) {
                    // The original capture date is read from EXIF, with a flag telling the parser
                    // whether the medium is a photo.
                    takenAt = ExifUtil.parseDateTime(media.otherExifData.get("date_time_original"),
                            media.mediaType == MediaType.PHOTO);
                }
            }

            // The signal package passed here is the session's, not the one stored by
            // onLocationSignal.
            NearbyVenuesService
                    .start(activity, userSession, lastLocation, signal, Long.valueOf(takenAt));
        }
    }

    @Override
    public final void onLocationChanged(final Location location) {
        // Unsubscribes right after storing, so the listener stops once a fix has arrived, until
        // onCaptureFinished registers it again.
        lastLocation = location;
        LocationProvider.getInstance().removeLocationUpdates(this);
    }

    /**
     * A photo or video has been captured: a fresh fix is asked for, so that the venue search
     * for it has the place where it was taken (onLocationChanged keeps it).
     */
    public final void onCaptureFinished() {
        LocationProvider.getInstance().requestLocationUpdates(this);
    }

    /** The state of the camera at a capture. */
    public static final class CameraState {
        public float zoomLevel;
    }

    @Override
    public final void onLocationSignal(final LocationSignalPackage locationSignalPackage) {
        // Overwrites any fix stored by onLocationChanged with the package's own location.
        signalPackage = locationSignalPackage;
        lastLocation = locationSignalPackage.getLocation();
    }
}
