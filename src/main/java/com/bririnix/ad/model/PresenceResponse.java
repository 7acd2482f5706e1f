package com.bririnix.ad.model;

import com.dalnera.api.response.ActivityFeedResponse;

import java.util.HashMap;

/**
 * Response object for the presences API {@code direct_v2/get_presence/}.
 */
public final class PresenceResponse extends ActivityFeedResponse  {

    /**
     * Map from user id to presence info.
     * Null when the response has no user_presence object.
     */
    public HashMap<String, UserPresence> users;
}
