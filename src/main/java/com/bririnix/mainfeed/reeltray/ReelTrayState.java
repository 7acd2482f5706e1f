package com.bririnix.mainfeed.reeltray;

/**
 * Where the tracking of the main feed's first load stands: not tracking, waiting for the feed and
 * the stories tray, done, or given up after the timeout.
 */
public enum ReelTrayState {
    IDLE,
    LOADING,
    FINISHED,
    TIMED_OUT
}
