package com.facebook.d.c;

import com.facebook.d.b.a.d;
import com.facebook.d.e.b;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.j), outside code that no
 * registry serves. A reporter of counters: each value goes under its key, in order.
 */
public class j<S extends d<S>> implements a<S> {
    private final String[] keys;

    protected j(String... keys) {
        this.keys = keys;
    }

    @Override
    public void a(S snapshot, b event) {
        for (int i = 0; i < keys.length; i++) {
            event.putLong(keys[i], snapshot.values[i]);
        }
    }
}
