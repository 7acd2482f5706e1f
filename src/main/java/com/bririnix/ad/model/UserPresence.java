package com.bririnix.ad.model;

import java.util.List;

/**
 * An object representing the presence of a user, along with some direct-specific context info.
 */
public final class UserPresence {

    /**
     * Package-private; set by the parser and copied into PresenceEvent.userId.
     */
    String userId;

    /**
     * Last active timestamp in milliseconds.
     */
    public long lastActivityAtMs;

    /**
     * Whether the user is currently active.
     */
    public boolean isActive;

    /**
     * Values of the in_threads field; empty when the field is absent.
     */
    public List<String> inThreads;
}
