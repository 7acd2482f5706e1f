package com.dalnera.creation.capture.quickcapture;

/**
 * Indexed by state value minus one, so states must start at 1. Missing entries stay 0: HIDDEN
 * leaves the editor, POSITIONING lets the placed text be moved, COMMITTED places the typed text and
 * EDITING shows the field to type in (TextOverlayController.setState's cases 1 to 4).
 */
final class OverlayStateSwitchMap {
    static final int[] states = new int[OverlayState.values().length];

    static {
        try {
            states[OverlayState.HIDDEN - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.POSITIONING - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.COMMITTED - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[OverlayState.EDITING - 1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
