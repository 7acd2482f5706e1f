package com.dalnera.creation.capture.quickcapture.text;

/**
 * Told when the text alignment control changed the alignment.
 */
public interface TextAlignListener {
    void onAlignmentChanged();
}
