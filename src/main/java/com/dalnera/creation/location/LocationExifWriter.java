/*
 * Turns a Location's latitude, longitude and, when it has one, altitude into EXIF GPS tag strings
 * on an ExifInterface opened from the path, then saves them into the file. An IOException or
 * IllegalArgumentException at any step becomes a false return.
 */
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
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // The value is always the magnitude and the sign goes to the REF tag: -122.25 is
            // written as 122/1,15/1,0/1000 with "W".
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(Math.abs(latitude)));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(Math.abs(longitude)));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
            if (location.hasAltitude()) {
                double altitude = location.getAltitude();
                // Hundredths of a metre: an altitude of -8.5 becomes 850/100 with ref "1", below
                // sea level.
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, Math.round(Math.abs(altitude) * 100) + "/100");
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, altitude >= 0 ? "0" : "1");
            }
            // Nothing reaches the file until this save.
            exif.saveAttributes();
            return true;
        } catch (IOException | IllegalArgumentException ex) {
            return false;
        }
    }

    /** Degrees as the EXIF "d/1,m/1,s/1000" rational triple, e.g. 37.5 -> "37/1,30/1,0/1000". */
    static String toRational(double degrees) {
        // Truncation is a floor here because callers pass a non-negative value.
        int d = (int) degrees;
        double minutes = (degrees - d) * 60;
        int m = (int) minutes;
        // Seconds are kept in thousandths: 37.7749 gives 46 minutes and 29.64 seconds, written as
        // 29640/1000.
        long s = Math.round((minutes - m) * 60 * 1000);
        return d + "/1," + m + "/1," + s + "/1000";
    }
}
