package com.facebook.u.a.c;

/**
 * Stand-in for the progress listener of a segmented upload (com.facebook.u.a.c.g), outside code that
 * no registry serves: it hears the fraction of the enqueued bytes sent so far.
 */
public interface g {
    void reportProgress(float progress);
}
