package com.bririnix.appevent;

import com.dalnera.common.events.Event;

import java.util.Map;

/**
 * Posted when the app (a push or a link) asks the main feed to reload, with the extra request
 * parameters of that reload (may be null).
 */
public class AppEvent implements Event {
    public final Map<String, String> params;

    public AppEvent(Map<String, String> params) {
        this.params = params;
    }
}
