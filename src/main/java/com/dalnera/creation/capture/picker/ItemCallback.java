package com.dalnera.creation.capture.picker;

/**
 * Told by the media picker when the button of a drafts section row ("see all", "see fewer",
 * "manage") is tapped.
 */
public interface ItemCallback {
    void onSectionClicked(SectionState section);
}
