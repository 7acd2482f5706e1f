package com.facebook.d.b.a;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.a.c), outside code that no
 * registry serves. A collector of one kind of snapshot: b() makes an empty one, a(snapshot) fills
 * it with the values now and says whether it could.
 */
public abstract class c<T extends b<T>> {
    public abstract T b();

    public abstract boolean a(T snapshot);
}
