package com.bririnix.ad.model;

import com.dalnera.common.events.Event;

/**
 * An event representing the presence of a single user.
 */
public class PresenceEnvelope implements Event  {
    public final String userId;
    public final UserPresence presence;

    /**
     * Copies both fields; userId is null whenever the parsed event had no presence.
     */
    public PresenceEnvelope(PresenceEvent presenceEvent) {
        userId = presenceEvent.userId;
        presence = presenceEvent.presence;
    }
}
