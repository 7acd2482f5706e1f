package com.facebook.d.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.a.a.c), outside code that no
 * registry serves. The wake locks' listeners: a(listener) adds one; the app's wake lock wrappers
 * tell them of each lock through taken/released (each listener hears every event).
 */
public final class c {
    private static final List<b> LISTENERS = new CopyOnWriteArrayList<>();

    private c() {
    }

    public static void a(b listener) {
        LISTENERS.add(listener);
    }

    /** A lock is taken; withTimeout when it lets itself go after a time. */
    public static void taken(Object lock, boolean withTimeout) {
        for (b listener : LISTENERS) {
            if (withTimeout) {
                listener.c(lock);
            } else {
                listener.a(lock);
            }
        }
    }

    /** A lock is let go. */
    public static void released(Object lock) {
        for (b listener : LISTENERS) {
            listener.b(lock);
        }
    }
}
