package com.facebook.d.b.e;

import com.facebook.d.b.a.b;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.e.a), outside code that no
 * registry serves. A snapshot of several kinds of metrics: one snapshot per kind (a), and the
 * kinds that could be read (b).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a extends b<a> {
    public final Map<Class<?>, b> a = new LinkedHashMap<>();
    public final Set<Class<?>> b = new HashSet<>();

    @Override
    public a b(a from) {
        b.clear();
        for (Map.Entry<Class<?>, b> entry : a.entrySet()) {
            b other = from.a.get(entry.getKey());
            if (other != null && from.b.contains(entry.getKey())) {
                entry.getValue().b(other);
                b.add(entry.getKey());
            }
        }
        return this;
    }

    @Override
    public a a(a base, a out) {
        out.b.clear();
        for (Map.Entry<Class<?>, b> entry : a.entrySet()) {
            Class<?> kind = entry.getKey();
            if (b.contains(kind) && base.b.contains(kind) && out.a.containsKey(kind)) {
                entry.getValue().a(base.a.get(kind), out.a.get(kind));
                out.b.add(kind);
            }
        }
        return out;
    }
}
