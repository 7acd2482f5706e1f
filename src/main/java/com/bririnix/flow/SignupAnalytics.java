package com.bririnix.flow;

import com.dalnera.common.eventflow.EventFlow;

/**
 * The event flow of registration and login: every sign-up step's event joins it, so one pass
 * through the screens can be followed.
 */
public final class SignupAnalytics {
    private SignupAnalytics() {
    }

    public static EventFlow getFlow() {
        return EventFlow.forName("waterfall_registration");
    }
}
