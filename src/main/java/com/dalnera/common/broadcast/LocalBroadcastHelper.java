/*
 * Hands out registration builders for local broadcasts, each made fresh from the one context given
 * at construction; newBuilder and newRegistration return the same kind of new builder.
 */
package com.dalnera.common.broadcast;

import android.content.Context;

/**
 * Starts registrations for the app's local broadcasts.
 */
public final class LocalBroadcastHelper {
    private final Context context;

    public LocalBroadcastHelper(Context context) {
        this.context = context;
    }

    public BroadcastRegistrationBuilder newBuilder() {
        return new BroadcastRegistrationBuilder(this.context);
    }

    /**
     * Gives a new builder on each call, so registrations started from it never share a builder.
     */
    public BroadcastRegistrationBuilder newRegistration() {
        return newBuilder();
    }
}
