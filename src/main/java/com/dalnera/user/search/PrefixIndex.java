package com.dalnera.user.search;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * An in-memory search index: each item is filed in the buckets of the first letters of its keys
 * (lower case, modulo 30), so that a query only looks through the items of its first letter. The
 * buckets are coarse: a reader still checks each candidate against the query.
 */
public abstract class PrefixIndex<T> {
    @SuppressWarnings("unchecked")
    public final Set<T>[] buckets = new Set[30];

    /** The words that the item is found under. */
    protected abstract Collection<String> getKeys(T item);

    private static int bucketOf(String key) {
        return Character.toLowerCase(key.charAt(0)) % 30;
    }

    /** Files the item under each of its non-empty keys. */
    public void add(T item) {
        for (String key : getKeys(item)) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            int index = bucketOf(key);
            if (this.buckets[index] == null) {
                this.buckets[index] = new HashSet<>();
            }
            this.buckets[index].add(item);
        }
    }

    /** Takes the item out of every bucket. */
    public void remove(T item) {
        for (Set<T> bucket : this.buckets) {
            if (bucket != null) {
                bucket.remove(item);
            }
        }
    }

    public void clear() {
        for (int i = 0; i < this.buckets.length; i++) {
            this.buckets[i] = null;
        }
    }
}
