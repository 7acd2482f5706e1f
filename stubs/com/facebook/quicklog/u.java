package com.facebook.quicklog;

/**
 * Stand-in for the maker's perf-marker listener type (com.facebook.quicklog.u), outside code that no
 * registry serves: a listener that the performance logger tells of its markers.
 */
public interface u {
}
