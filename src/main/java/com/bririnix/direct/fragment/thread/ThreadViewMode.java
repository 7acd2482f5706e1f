package com.bririnix.direct.fragment.thread;

/**
 * What the thread header shows: a pending request (with the approve / decline bar) or a thread.
 */
public enum ThreadViewMode {
    PENDING,
    THREAD
}
