package com.facebook.d.b.a;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.a.d), outside code that no
 * registry serves. A snapshot of counters that only grow (values), in the order its collector,
 * reporter and serializer give them.
 */
public abstract class d<T extends d<T>> extends b<T> {
    public final long[] values;

    protected d(int count) {
        this.values = new long[count];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T b(T from) {
        System.arraycopy(from.values, 0, values, 0, values.length);
        return (T) this;
    }

    @Override
    public T a(T base, T out) {
        for (int i = 0; i < values.length; i++) {
            out.values[i] = values[i] - base.values[i];
        }
        return out;
    }
}
