package com.bririnix.feed.ui.nux;

/**
 * The one-time tips of the main feed: the watch-and-more launch button and the saved-posts tip.
 * Each is shown once per install (ItemTypeChecker.showTooltip keeps the record by name).
 */
public enum NuxType {
    LAUNCH_BUTTON,
    SAVE_FEED
}
