package com.facebook.d.b.e;

import java.util.Map;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.e.c), outside code that no
 * registry serves. A collector of several kinds of metrics, one collector per kind (a). A snapshot
 * is read when any of its kinds could be.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c extends com.facebook.d.b.a.c<a> {
    public final Map<Class<?>, com.facebook.d.b.a.c> a;

    c(Map<Class<?>, com.facebook.d.b.a.c> collectors) {
        this.a = collectors;
    }

    @Override
    public a b() {
        a snapshot = new a();
        for (Map.Entry<Class<?>, com.facebook.d.b.a.c> entry : a.entrySet()) {
            snapshot.a.put(entry.getKey(), entry.getValue().b());
        }
        return snapshot;
    }

    @Override
    public boolean a(a snapshot) {
        snapshot.b.clear();
        for (Map.Entry<Class<?>, com.facebook.d.b.a.c> entry : a.entrySet()) {
            if (entry.getValue().a(snapshot.a.get(entry.getKey()))) {
                snapshot.b.add(entry.getKey());
            }
        }
        return !snapshot.b.isEmpty();
    }
}
