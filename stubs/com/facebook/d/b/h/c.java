package com.facebook.d.b.h;

import android.os.SystemClock;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.h.c), outside code that no
 * registry serves. The collector of time metrics: the uptime and the real time.
 */
public final class c extends com.facebook.d.b.a.c<b> {
    @Override
    public b b() {
        return new b();
    }

    @Override
    public boolean a(b snapshot) {
        snapshot.values[0] = SystemClock.uptimeMillis();
        snapshot.values[1] = SystemClock.elapsedRealtime();
        return true;
    }
}
