package com.bririnix.watchandmore.fragment;

/** Where the watch-and-more view stands: an open or opening one takes the back press. */
public enum WatchAndMoreState {
    CLOSED,
    OPENING,
    OPEN,
    CLOSING
}
