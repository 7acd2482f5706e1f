package com.facebook.d.c;

import com.facebook.d.e.b;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.a), outside code that no
 * registry serves. A reporter of one kind of snapshot: a(snapshot, event) puts its values into the
 * event.
 */
public interface a<S> {
    void a(S snapshot, b event);
}
