package com.bririnix.host;

/**
 * A screen that shows a loaded feed of media it can select from: it goes back, reloads its feed,
 * tells whether it has items to select, and whether its last load failed.
 */
public interface FeedHost {
    void goBack();

    void reloadFeed();

    boolean hasSelection();

    boolean isFailed();

    /** The error state the screen shows: its last load failed. */
    default boolean hasError() {
        return isFailed();
    }
}
