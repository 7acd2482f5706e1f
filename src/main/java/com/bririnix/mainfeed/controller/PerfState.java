package com.bririnix.mainfeed.controller;

/**
 * How one part of the main feed's first load (the feed, or the stories tray) ended.
 */
public enum PerfState {
    NONE,
    FROM_CACHE,
    FROM_NETWORK,
    FAILED
}
