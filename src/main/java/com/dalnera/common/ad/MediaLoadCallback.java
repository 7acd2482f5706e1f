package com.dalnera.common.ad;

/**
 * Told how loading a video ended: finished (with whether it succeeded) or cancelled.
 */
public interface MediaLoadCallback {
    void onLoadFinished(boolean success);

    void onLoadCancelled(boolean cancelled);
}
