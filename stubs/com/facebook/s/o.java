package com.facebook.s;

import java.util.Collection;

/**
 * Stand-in for the maker's collection helper (com.facebook.s.o), outside code that no registry
 * serves.
 */
public final class o {
    private o() {
    }

    /** Whether the collection is null or has no elements. */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
