package com.dalnera.common.entry;

/**
 * Where the capture (camera and gallery) flow was started from, handed to the screen that starts
 * it; name() is what its logging records.
 */
public enum EntryPoint {
    SHARE_BUTTON,
    INLINE_GALLERY
}
