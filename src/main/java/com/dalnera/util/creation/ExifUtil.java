package com.dalnera.util.creation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads EXIF values of captured media.
 */
public final class ExifUtil {

    /**
     * The time of an EXIF date ("yyyy:MM:dd HH:mm:ss") in milliseconds, or -1 when it is missing
     * or malformed. Photos store local time; videos store UTC.
     */
    public static long parseDateTime(String exifDate, boolean isPhoto) {
        if (exifDate == null) {
            return -1L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(isPhoto ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(exifDate.trim()).getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }
}
