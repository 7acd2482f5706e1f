package com.dalnera.creation.capture.quickcapture.state;

/**
 * How the user left the quick capture screen, stored in the session log as an int.
 */
public enum ExitPoint {
    CUSTOM_BACK_BUTTON(1);

    public final int value;

    ExitPoint(int value) {
        this.value = value;
    }

    /**
     * The exit point logged under the given value, or null when none matches.
     */
    public static ExitPoint fromString(int value) {
        for (ExitPoint exitPoint : values()) {
            if (exitPoint.value == value) {
                return exitPoint;
            }
        }
        return null;
    }
}
