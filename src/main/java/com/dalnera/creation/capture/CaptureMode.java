package com.dalnera.creation.capture;

/**
 * The two capture modes of the in-app capture screen, as 1-based int values (SwitchMaps indexes
 * its case table with value - 1).
 */
public final class CaptureMode {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private static final int[] VALUES = {PHOTO, VIDEO};

    private CaptureMode() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
