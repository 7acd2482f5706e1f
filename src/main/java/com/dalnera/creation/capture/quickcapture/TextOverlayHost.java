package com.dalnera.creation.capture.quickcapture;

/**
 * Gives the text previews NUX the text overlay whose field takes focus (and the keyboard) once the
 * NUX is dismissed.
 */
public class TextOverlayHost {
    public final TextOverlayController overlay;

    public TextOverlayHost(TextOverlayController overlay) {
        this.overlay = overlay;
    }
}
