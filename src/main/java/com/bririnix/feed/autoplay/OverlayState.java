package com.bririnix.feed.autoplay;

/** Whether the feed player's pause overlay is over the paused video. */
public enum OverlayState {
    HIDDEN,
    SHOWN
}
