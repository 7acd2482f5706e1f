package com.dalnera.common.logging;

import com.facebook.r.a.i;

/**
 * The flows that the flow logger knows, by name.
 */
public final class LoggingDefinitions {
    public static final i CONSENT_FLOW = new i("consent_flow");
    public static final i REGISTRATION = new i("registration");

    private LoggingDefinitions() {
    }
}
