package com.dalnera.share.facebook;

import com.dalnera.common.events.Event;

/**
 * Posted when a Facebook login finishes: succeeded, with the token, or not.
 */
public final class FacebookAuthEvent implements Event {
    public final boolean succeeded;
    public final String accessToken;

    public FacebookAuthEvent(boolean succeeded, String accessToken) {
        this.succeeded = succeeded;
        this.accessToken = accessToken;
    }
}
