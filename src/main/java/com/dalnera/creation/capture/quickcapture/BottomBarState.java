package com.dalnera.creation.capture.quickcapture;

/** What the post-capture screen's bottom bar (the share buttons) shows. */
public enum BottomBarState {
    /** The share buttons. */
    DEFAULT,
    /** Nothing: the bar is out of the way. */
    HIDDEN
}
