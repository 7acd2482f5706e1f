package com.bririnix.video.live.guest;

import com.dalnera.model.live.LiveStatus;

/**
 * Registered and unregistered through LiveController's addStatusListener and removeStatusListener.
 */
public interface StatusListener {
    void onStatus(LiveStatus state);

    /** The same as {@link #onStatus}, under the name the session's listener registry calls. */
    default void onStatusChanged(LiveStatus state) {
        onStatus(state);
    }
}
