package com.facebook.d.b.a;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.a.b), outside code that no
 * registry serves. A snapshot of metrics: b(from) copies another one into it, a(base, out) writes
 * into out how far it has moved on since base.
 */
public abstract class b<T extends b<T>> {
    public abstract T b(T from);

    public abstract T a(T base, T out);
}
