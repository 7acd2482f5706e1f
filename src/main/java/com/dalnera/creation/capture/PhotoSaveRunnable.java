/*
 * Saves a captured JPEG, prepares the creation session for it, then posts PhotoProcessedRunnable
 * to the UI thread. The file gets a timestamp-based name, with the last known location written as
 * EXIF when there is one. When saving originals is on and storage permission is held, the image is
 * added to the media store. The session is reset with the new path, source size, crop, facing,
 * zoom and capture metadata, and the image may be preloaded before the locator is told capture
 * finished.
 */
package com.dalnera.creation.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;

import com.bririnix.camera.capture.PreviewCropper;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.render.ImagePreloader;
import com.dalnera.creation.capture.session.NearbyVenueLocator;
import com.dalnera.creation.capture.session.PhotoProcessedRunnable;
import com.dalnera.creation.location.LocationExifWriter;
import com.dalnera.model.filter.FilterType;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.util.creation.CreationFeatures;
import com.dalnera.util.creation.TimeFormatter;
import com.dalnera.util.gallery.ImageManager;
import com.dalnera.util.gallery.MediaNaming;

import java.io.File;

public final class PhotoSaveRunnable implements Runnable {
    final Context context;
    final byte[] jpegData;
    final PreviewCropper rectProvider;
    final CaptureFragment controller;

    public PhotoSaveRunnable(CaptureFragment controller, Context context, byte[] jpegData, PreviewCropper rectProvider) {
        this.controller = controller;
        this.context = context;
        this.jpegData = jpegData;
        this.rectProvider = rectProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NearbyVenueLocator locator = this.controller.locator;
        Context context = this.context;
        byte[] jpegData = this.jpegData;
        PreviewCropper rectProvider = this.rectProvider;
        // One-element array used as an out parameter for saveImage; its value at index 0 later
        // fills the orientation column of the media store entry.
        int[] orientationOut = new int[1];
        // Only read the image dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, the decode fills only outWidth and outHeight, which later go to
        // setSourceSize, and no bitmap is kept.
        BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
        long currentTimeMillis = System.currentTimeMillis();
        String title = TimeFormatter.formatTimestamp(currentTimeMillis);
        String fileName = MediaNaming.createFileName(title);
        String directory = MediaNaming.getOutputDirectory(context,
                AnalyticsPrefs.getInstance(locator.userSession).prefs.getBoolean("save_original_photos", true));
        Location location;
        if (locator.lastLocation == null) {
            location = null;
        } else {
            // Copying lastLocation keeps later changes to the locator's field out of this save.
            location = new Location(locator.lastLocation);
        }
        File file = ImageManager.saveImage(directory, fileName, null, jpegData, orientationOut);
        if (location != null) {
            LocationExifWriter.writeLocation(location, file.getAbsolutePath());
        }
        // The media store entry needs both conditions. The file itself has already been written
        // either way.
        if (AnalyticsPrefs.getInstance(locator.userSession).prefs.getBoolean("save_original_photos", true)
                && PermissionHelper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ContentResolver contentResolver = context.getContentResolver();
            String dataPath = directory + "/" + fileName;
            ContentValues values = new ContentValues(7);
            values.put("title", title);
            values.put("_display_name", fileName);
            values.put("datetaken", Long.valueOf(currentTimeMillis));
            values.put("mime_type", "image/jpeg");
            values.put("orientation", Integer.valueOf(orientationOut[0]));
            values.put("_data", dataPath);
            // Latitude and longitude are added only when a location was present when the file was
            // saved.
            if (location != null) {
                values.put("latitude", Double.valueOf(location.getLatitude()));
                values.put("longitude", Double.valueOf(location.getLongitude()));
            }
            contentResolver.insert(ImageManager.STORAGE_URI, values);
        }
        String path = Uri.fromFile(file).getPath();
        boolean frontFacing = com.facebook.optic.bj.FRONT.equals(locator.captureCallback.getCameraFacing());
        // The rotation read back from the saved file chooses the crop rectangle. It is also passed
        // on to the preloader and to PhotoProcessedRunnable.
        int orientation = ImageManager.getRotation(path);
        Rect cropRect = rectProvider.getCropRect(orientation);
        CreationSession session = locator.session;
        session.reset();
        session.setMediaPath(path, false);
        // setSourceSize returns the session that then receives the facing flag, zoom level and
        // capture metadata.
        CreationSession croppedSession = session.setSourceSize(options.outWidth, options.outHeight, cropRect);
        croppedSession.photoSession.captureInfo.frontFacing = frontFacing;
        float zoomLevel = locator.cameraState.zoomLevel;
        croppedSession.photoSession.captureInfo.zoomLevel = zoomLevel;
        croppedSession.captureMetadata = locator.captureMetadata;
        // Preloading runs only when the DEFAULT filter type has preloadEnabled. setSource takes
        // the capture key from locator.session's photo session.
        if (CreationFeatures.forType(FilterType.DEFAULT).preloadEnabled) {
            ImagePreloader.getInstance().decode(context, null, jpegData);
            ImagePreloader.getInstance().setSource(locator.session.photoSession.captureInfo.key, frontFacing, orientation);
        }
        // onCaptureFinished runs on the current thread before the UI-thread work is posted.
        locator.onCaptureFinished();
        com.facebook.igoptic.threading.CameraExecutor.runOnUiThread(new PhotoProcessedRunnable(locator, context, path, orientation));
    }
}
