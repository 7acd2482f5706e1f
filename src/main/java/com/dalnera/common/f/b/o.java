/*
 * Builds maps with a small builder: a() and b() set flags and return the builder so calls chain,
 * and c() reads both flags to pick the map. Without a(), c() gives a plain HashMap; with it, a
 * WeakValueMap that keeps each value behind a WeakReference and prunes cleared ones when its
 * entries are listed. With b(), the chosen map is wrapped by Collections.synchronizedMap, so each
 * single call locks on the wrapper.
 */
package com.dalnera.common.f.b;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Makes maps for registries of live objects: a() has the map hold its values weakly (an entry goes
 * once nothing else holds its value), b() makes it safe to use from several threads, c() makes it.
 */
public final class o {
    private boolean weakValues;
    private boolean concurrent;

    public final o a() {
        this.weakValues = true;
        return this;
    }

    public final o b() {
        this.concurrent = true;
        return this;
    }

    /**
     * The flags are read only here, so they must be set before c(); each call returns a new, empty
     * map.
     */
    public final <K, V> Map<K, V> c() {
        Map<K, V> map = this.weakValues ? new WeakValueMap<K, V>() : new HashMap<K, V>();
        return this.concurrent ? Collections.synchronizedMap(map) : map;
    }

    /** A map whose values are weakly held; entries whose value was collected are dropped. */
    private static final class WeakValueMap<K, V> extends AbstractMap<K, V> {
        private final HashMap<K, WeakReference<V>> refs = new HashMap<>();

        @Override
        public V get(Object key) {
            WeakReference<V> ref = this.refs.get(key);
            return ref == null ? null : ref.get();
        }

        @Override
        public V put(K key, V value) {
            // The previous value is returned only while it is still alive; one already collected
            // reads as null, as for a new key. A null value is stored as an empty reference and
            // dropped by the next entrySet.
            WeakReference<V> old = this.refs.put(key, new WeakReference<>(value));
            return old == null ? null : old.get();
        }

        @Override
        public V remove(Object key) {
            WeakReference<V> old = this.refs.remove(key);
            return old == null ? null : old.get();
        }

        @Override
        public Set<Entry<K, V>> entrySet() {
            Set<Entry<K, V>> live = new LinkedHashSet<>();
            for (Iterator<Entry<K, WeakReference<V>>> it = this.refs.entrySet().iterator(); it.hasNext(); ) {
                Entry<K, WeakReference<V>> entry = it.next();
                V value = entry.getValue().get();
                if (value == null) {
                    it.remove();
                } else {
                    live.add(new SimpleImmutableEntry<>(entry.getKey(), value));
                }
            }
            return new AbstractSet<Entry<K, V>>() {
                @Override
                public Iterator<Entry<K, V>> iterator() {
                    final Iterator<Entry<K, V>> inner = live.iterator();
                    return new Iterator<Entry<K, V>>() {
                        private Entry<K, V> last;

                        @Override
                        public boolean hasNext() {
                            return inner.hasNext();
                        }

                        @Override
                        public Entry<K, V> next() {
                            this.last = inner.next();
                            return this.last;
                        }

                        @Override
                        public void remove() {
                            // Drops the entry from both the snapshot and refs, so the map and the
                            // view agree for the rest of the loop.
                            inner.remove();
                            refs.remove(this.last.getKey());
                        }
                    };
                }

                @Override
                public int size() {
                    return live.size();
                }
            };
        }
    }
}
