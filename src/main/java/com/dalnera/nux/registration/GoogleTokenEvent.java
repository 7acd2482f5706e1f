/*
 * Event that carries a fetched Google token to EventBus receivers.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;

public class GoogleTokenEvent implements Event {
    public final String token;

    public GoogleTokenEvent(String token) {
        this.token = token;
    }
}
