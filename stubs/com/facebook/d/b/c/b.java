package com.facebook.d.b.c;

import android.os.SystemClock;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.c.b), outside code that no
 * registry serves. The collector of wake lock metrics; it is told of each lock as it is taken (a,
 * or c with a timeout) and let go (b, d when its timeout ran out, e when it was dropped while
 * held), and counts the time each was held and how often one was taken.
 */
public final class b extends com.facebook.d.b.a.c<a> {
    private final Map<Object, Long> heldSince = new IdentityHashMap<>();
    private long heldTimeMs;
    private long acquiredCount;

    /** A lock is taken. */
    public synchronized void a(Object lock) {
        if (!heldSince.containsKey(lock)) {
            heldSince.put(lock, SystemClock.uptimeMillis());
            acquiredCount++;
        }
    }

    /** A lock is let go. */
    public synchronized void b(Object lock) {
        Long since = heldSince.remove(lock);
        if (since != null) {
            heldTimeMs += SystemClock.uptimeMillis() - since;
        }
    }

    /** A lock is taken with a timeout. */
    public void c(Object lock) {
        a(lock);
    }

    /** A lock's timeout ran out. */
    public void d(Object lock) {
        b(lock);
    }

    /** A lock was dropped while held. */
    public void e(Object lock) {
        b(lock);
    }

    @Override
    public a b() {
        return new a();
    }

    @Override
    public synchronized boolean a(a snapshot) {
        long now = SystemClock.uptimeMillis();
        long held = heldTimeMs;
        for (long since : heldSince.values()) {
            held += now - since;
        }
        snapshot.values[0] = held;
        snapshot.values[1] = acquiredCount;
        return true;
    }
}
