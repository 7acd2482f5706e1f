package com.bririnix.save.state;

/**
 * Whether the viewer has saved a post (a FeedItem's "has_viewer_saved").
 */
public enum SaveState {
    SAVED,
    NOT_SAVED
}
