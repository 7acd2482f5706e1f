package com.facebook.d.e;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.e.a), outside code that no
 * registry serves. Turns a session's metrics into an event: a(session, appState) starts a
 * battery_metrics event in the given event builder, puts the app state and the session's values
 * into it, and gives it back to be logged; null when there is no session.
 */
public final class a<S, R extends com.facebook.d.c.a<S>> {
    private final R reporter;
    private final b event;

    public a(R reporter, b event) {
        this.reporter = reporter;
        this.event = event;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends b> E a(S session, String appState) {
        if (session == null) {
            return null;
        }
        event.startEvent("battery_metrics");
        event.putString("app_state", appState);
        reporter.a(session, event);
        return (E) event;
    }
}
