package com.bririnix.direct.sync;

/**
 * Hears, on the main thread, that an inbox request of the sync ended (unless it was cancelled).
 */
public interface InboxRequestListener {
    void onRequestFinished(InboxRequest request);
}
