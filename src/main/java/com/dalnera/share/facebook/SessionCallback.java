package com.dalnera.share.facebook;

/**
 * Told when FacebookSession has loaded the stored session.
 */
public interface SessionCallback {
    void onSessionLoaded(boolean linked);
}
