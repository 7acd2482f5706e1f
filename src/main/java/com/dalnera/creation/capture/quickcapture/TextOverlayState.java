package com.dalnera.creation.capture.quickcapture;

/**
 * The text overlay state that touch handling asks about: TEXT_EDIT while the user types on the
 * preview (OverlayState.EDITING, the int TextOverlayController.state holds then).
 */
public final class TextOverlayState {
    public static final int TEXT_EDIT = OverlayState.EDITING;

    private TextOverlayState() {
    }
}
