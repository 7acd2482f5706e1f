package com.facebook.d.c.c;

import com.facebook.d.e.b;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.c.c.a), outside code that no
 * registry serves. A reporter of several kinds of metrics: a maps each kind to its reporter; the
 * kinds that could not be read are left out.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a implements com.facebook.d.c.a<com.facebook.d.b.e.a> {
    public final Map<Class<?>, com.facebook.d.c.a> a = new LinkedHashMap<>();

    @Override
    public void a(com.facebook.d.b.e.a snapshot, b event) {
        for (Map.Entry<Class<?>, com.facebook.d.c.a> entry : a.entrySet()) {
            if (snapshot.b.contains(entry.getKey())) {
                entry.getValue().a(snapshot.a.get(entry.getKey()), event);
            }
        }
    }
}
