/*
 * Builds two lookup tables at class load that turn CaptureMode and KeyCode values into small case
 * numbers for switch statements. Each value's entry sits at index value minus 1 and holds a case
 * from 1 upward. Entries never set stay 0, which callers such as KeyEventListener send to default.
 */
package com.dalnera.creation.capture;

import com.dalnera.creation.keys.KeyCode;

// Switch case tables for the int-backed capture mode and key code values
public final class SwitchMaps {
    public static final int[] captureModeCases;
    static final int[] keyCodeCases;

    static {
        captureModeCases = new int[CaptureMode.values().length];
        try {
            captureModeCases[CaptureMode.PHOTO - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureModeCases[CaptureMode.VIDEO - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // These assignments fix the case numbers KeyEventListener switches on: FOCUS 1, CAPTURE 2,
        // SHUTTER_DOWN 3, SHUTTER_UP 4, ZOOM_IN 5, ZOOM_OUT 6.
        keyCodeCases = new int[KeyCode.values().length];
        try {
            keyCodeCases[KeyCode.FOCUS - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyCodeCases[KeyCode.CAPTURE - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyCodeCases[KeyCode.SHUTTER_DOWN - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyCodeCases[KeyCode.SHUTTER_UP - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyCodeCases[KeyCode.ZOOM_IN - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyCodeCases[KeyCode.ZOOM_OUT - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
