package com.dalnera.creation.video.edit;

/**
 * The tabs of the video editor: filters, trim and cover frame.
 */
public enum EditTab {
    FILTER,
    TRIM,
    COVER
}
