package com.facebook.cameracore.common.util;

/**
 * Stand-in for the camera core's size formatter (com.facebook.cameracore.common.util.SizeFormatter),
 * outside code that no registry serves: "AxB" in the order given.
 */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String format(int first, int second) {
        return first + "x" + second;
    }
}
