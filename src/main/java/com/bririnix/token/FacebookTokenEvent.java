package com.bririnix.token;

import com.dalnera.common.events.Event;

/**
 * Posted when a Facebook token is at hand in FacebookTokenStore.
 */
public final class FacebookTokenEvent implements Event {
}
