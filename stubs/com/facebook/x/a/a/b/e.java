package com.facebook.x.a.a.b;

/**
 * Stand-in for the maker's zero-rating token source (com.facebook.x.a.a.b.e), outside code that
 * no registry serves: listeners are added (a) and removed (b).
 */
public interface e {
    void a(d listener);

    void b(d listener);
}
