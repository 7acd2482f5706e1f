package com.bririnix.video.live.guest;

import com.dalnera.model.live.LiveWithState;

/**
 * Registered and unregistered through LiveController's addStatusListener and removeStatusListener.
 */
public interface StatusListener {
    void onStatus(LiveWithState state);
}
