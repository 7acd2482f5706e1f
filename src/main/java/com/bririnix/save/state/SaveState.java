package com.bririnix.save.state;

/**
 * Whether the viewer has saved a post (a FeedItem's "has_viewer_saved"). Its text is the action
 * that leads to it, as save requests, pending saves and analytics name it: "save" or "unsave".
 */
public enum SaveState {
    SAVED("save"),
    NOT_SAVED("unsave");

    private final String action;

    SaveState(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return this.action;
    }
}
