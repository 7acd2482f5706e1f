package com.dalnera.creation.capture.picker;

/**
 * The state of a drafts section row (header or footer): what its button offers, and the id of the
 * folder it belongs to.
 */
public final class SectionState {
    public String id;
    public SectionMode mode = SectionMode.HIDE;
}
