package com.dalnera.creation.capture.quickcapture;

/**
 * Where the drawing tool of a captured item stands: STARTED when editing of a new item begins
 * (the tool closed), ACTIVE while the user draws, SUSPENDED while the tool is open but set aside
 * (the share bar over it).
 */
public enum EditMode {
    STARTED,
    ACTIVE,
    SUSPENDED
}
