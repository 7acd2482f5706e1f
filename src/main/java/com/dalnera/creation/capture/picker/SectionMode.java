package com.dalnera.creation.capture.picker;

/** What a drafts section row offers: nothing, "see all", "see fewer" or "manage". */
public enum SectionMode {
    HIDE,
    SEE_ALL,
    SEE_FEWER,
    MANAGE
}
