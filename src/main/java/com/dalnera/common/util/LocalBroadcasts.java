package com.dalnera.common.util;

import android.content.Intent;

/**
 * Sends an in-app broadcast of an action alone.
 */
public final class LocalBroadcasts {
    private LocalBroadcasts() {
    }

    public static boolean send(String action) {
        return BroadcastUtil.send(new Intent(action));
    }
}
