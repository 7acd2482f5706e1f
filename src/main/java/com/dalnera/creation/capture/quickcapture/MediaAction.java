/*
 * Enum with one constant, SAVE_MEDIA, at ordinal 0.
 */
package com.dalnera.creation.capture.quickcapture;

public enum MediaAction {
    SAVE_MEDIA
}
