package com.dalnera.consent;

/**
 * What the user did on a consent step, logged as the event's "action".
 */
public enum UserAction {
    NEXT("next"),
    SKIP("skip");

    private final String actionName;

    UserAction(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public final String toString() {
        return this.actionName;
    }
}
