package com.bririnix.camera.effect.encoding.metadata;

/**
 * Counts a loader's metadata fetches: attempts is the number of fetches that have ended, so the
 * one running is attempt attempts + 1.
 */
public class MetadataFetchListener {
    public int attempts;

    /** Told by the response handler once a fetch has ended, whatever its result. */
    public void onFetchFinished() {
        this.attempts++;
    }
}
