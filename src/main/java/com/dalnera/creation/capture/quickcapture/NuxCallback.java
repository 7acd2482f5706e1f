package com.dalnera.creation.capture.quickcapture;

/**
 * The text overlay handed to the text previews NUX when the keyboard would open under it.
 */
final class NuxCallback extends TextOverlayHost {
    NuxCallback(TextOverlayController overlay) {
        super(overlay);
    }
}
