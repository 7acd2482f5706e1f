package com.dalnera.common.broadcast;

import android.content.Intent;

/**
 * Told of a broadcast it was registered for (see BroadcastRegistrationBuilder), on the main thread.
 */
public interface BroadcastCallback {
    void onReceive(Intent intent);
}
