package com.dalnera.util.creation;

import android.hardware.Camera;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names captured media by time, and looks up the camera they came from.
 */
public final class TimeFormatter {

    /** The time as the base of a media file name, for example "20240102_030405". */
    public static String formatTimestamp(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(timeMillis));
    }

    /** The facing and orientation of the camera with this id. */
    public static Camera.CameraInfo getCameraInfo(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }
}
