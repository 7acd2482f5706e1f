package com.dalnera.creation.capture.quickcapture;

/**
 * The states of the text overlay on the capture screen, as the 1-based int values that
 * TextOverlayController.state holds (its switch tables index with value - 1).
 */
public final class OverlayState {
    public static final int IDLE = 1;
    public static final int EDITING = 2;
    public static final int POSITIONING = 3;
    public static final int COMMITTED = 4;
    public static final int HIDDEN = 5;
    public static final int DIMMED = 6;

    private OverlayState() {
    }

    /** Every state, in value order (IDLE first). */
    public static int[] values() {
        return new int[]{IDLE, EDITING, POSITIONING, COMMITTED, HIDDEN, DIMMED};
    }
}
