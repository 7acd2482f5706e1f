package com.bririnix.feed.impression;

/**
 * How an item that is marked visible shows: DEFAULT is an item of its own; SUB an item shown
 * inside another (such as a card of an album), reported as a sub-impression.
 */
public enum VisibilityMode {
    DEFAULT,
    SUB
}
