package com.dalnera.creation.capture.quickcapture;

/**
 * Indexed by state value minus one, so states must start at 1. Missing entries stay 0.
 */
final class OverlayStateSwitchMap {
    static final int[] states = new int[OverlayState.values().length];

    static {
        try {
            states[OverlayState.HIDDEN - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.DIMMED - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.EDITING - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.POSITIONING - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.COMMITTED - 1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
