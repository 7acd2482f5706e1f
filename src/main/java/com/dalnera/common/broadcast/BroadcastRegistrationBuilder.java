package com.dalnera.common.broadcast;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a BroadcastRegistration: one callback per broadcast action. The app's broadcasts are
 * local (LocalBroadcastManager), so forLocalBroadcasts and begin only start the chain.
 */
public final class BroadcastRegistrationBuilder {
    private final Context context;
    private final Map<String, BroadcastCallback> callbacks = new LinkedHashMap<>();

    public BroadcastRegistrationBuilder(Context context) {
        this.context = context;
    }

    public BroadcastRegistrationBuilder begin() {
        return this;
    }

    public BroadcastRegistrationBuilder forLocalBroadcasts() {
        return this;
    }

    /** Calls the callback for broadcasts of the action; a later callback for it replaces this one. */
    public BroadcastRegistrationBuilder addAction(String action, BroadcastCallback callback) {
        this.callbacks.put(action, callback);
        return this;
    }

    public BroadcastRegistrationBuilder addReceiver(String action, BroadcastCallback callback) {
        return addAction(action, callback);
    }

    /** The registration, not yet registered. */
    public BroadcastRegistration build() {
        return new BroadcastRegistration(this.context, this.callbacks);
    }

    /** Builds the registration and registers it. */
    public BroadcastRegistration register() {
        BroadcastRegistration registration = build();
        registration.register();
        return registration;
    }
}
