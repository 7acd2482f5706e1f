package com.dalnera.creation.capture.quickcapture.tray;

/**
 * Told when the tray's full-screen preview of an item shows and hides.
 */
public interface PreviewListener {
    void onPreviewShown();

    void onPreviewHidden();
}
