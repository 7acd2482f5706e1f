package com.dalnera.util.video;

/**
 * What the device can do for video work.
 */
public final class VideoDeviceUtil {

    /** A device with at most two cores or a heap of at most 128 MB counts as low end. */
    public static boolean isLowEndDevice() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.availableProcessors() <= 2 || runtime.maxMemory() <= 128L * 1024L * 1024L;
    }
}
