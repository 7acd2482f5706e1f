package com.dalnera.common.broadcast;

import android.content.Context;

/**
 * Starts registrations for the app's local broadcasts, under the name some callers know it by.
 */
public final class BroadcastManagerFactory {
    private final Context context;

    public BroadcastManagerFactory(Context context) {
        this.context = context;
    }

    public BroadcastRegistrationBuilder newBuilder() {
        return new BroadcastRegistrationBuilder(this.context);
    }
}
