package com.facebook.optic.b;

import android.util.Log;

/**
 * Stand-in for the camera library's event log (com.facebook.optic.b.h), the maker's own camera code
 * that no registry serves: one shared instance that writes each camera event to the Android log.
 */
public class h {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public void a(String event, Object source) {
        Log.d("Optic", event + " " + source);
    }
}
