package com.bririnix.direct.inbox;

/**
 * Hears how revalidating a message (fetching it again before its media is loaded) ended.
 */
public interface RevalidationCallback {
    /** The message was fetched again: its media may be loaded now. */
    void retry();

    /** The message could not be fetched again. */
    void reportReplaceFailure();
}
