package com.dalnera.creation.capture.quickcapture;

/** What the post-capture screen's top bar (the edit buttons) shows. */
public enum TopBarState {
    /** The edit buttons. */
    DEFAULT,
    /** Nothing: the bar is out of the way. */
    HIDDEN
}
