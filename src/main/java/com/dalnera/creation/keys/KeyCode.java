/*
 * Numbers the capture screen's hardware key actions from 1 to 6, the values a KeyEvent's keyCode
 * holds; values() lists them in declaration order.
 */
package com.dalnera.creation.keys;

/**
 * The hardware key actions of the capture screen, 1-based (KeyEvent.keyCode).
 */
public final class KeyCode {
    public static final int FOCUS = 1;
    public static final int CAPTURE = 2;
    public static final int SHUTTER_DOWN = 3;
    public static final int SHUTTER_UP = 4;
    public static final int ZOOM_IN = 5;
    public static final int ZOOM_OUT = 6;

    private static final int[] VALUES = {FOCUS, CAPTURE, SHUTTER_DOWN, SHUTTER_UP, ZOOM_IN, ZOOM_OUT};

    private KeyCode() {
    }

    /**
     * A copy is returned, so a caller cannot change the shared array.
     */
    public static int[] values() {
        return VALUES.clone();
    }
}
