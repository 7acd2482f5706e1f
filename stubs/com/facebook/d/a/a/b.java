package com.facebook.d.a.a;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.a.a.b), outside code that no
 * registry serves. A listener of wake locks: taken (a), let go (b), taken with a timeout (c),
 * timed out (d), dropped while held (e).
 */
public interface b {
    void a(Object lock);

    void b(Object lock);

    void c(Object lock);

    void d(Object lock);

    void e(Object lock);
}
