package com.bririnix.ad.model;

/**
 * A realtime payload carrying the presence of a single user.
 */
public final class PresenceEvent {
    /**
     * Taken from the nested presence's userId; null when there was none.
     */
    public String userId;
    public UserPresence presence;

}
