package com.google.a.b;

import java.util.Collections;
import java.util.Iterator;

/**
 * Stand-in for the maker's copy of a fluent iterable (com.google.a.b.x), outside code that no
 * registry serves: x.a(iterable) wraps an iterable (null counts as empty) and a() walks it.
 */
public final class x<E> {
    private final Iterable<E> iterable;

    private x(Iterable<E> iterable) {
        this.iterable = iterable;
    }

    public static <E> x<E> a(Iterable<E> iterable) {
        return new x<>(iterable == null ? Collections.<E>emptyList() : iterable);
    }

    public Iterator<E> a() {
        return iterable.iterator();
    }
}
