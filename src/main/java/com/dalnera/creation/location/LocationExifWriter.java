package com.dalnera.creation.location;

import android.location.Location;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Writes a location into a JPEG file's GPS EXIF tags.
 */
public final class LocationExifWriter {
    private LocationExifWriter() {
    }

    /** False when the file cannot be read or written as a JPEG with EXIF. */
    public static boolean writeLocation(Location location, String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setLatLong(location.getLatitude(), location.getLongitude());
            if (location.hasAltitude()) {
                exif.setAltitude(location.getAltitude());
            }
            exif.saveAttributes();
            return true;
        } catch (IOException | IllegalArgumentException ex) {
            return false;
        }
    }
}
