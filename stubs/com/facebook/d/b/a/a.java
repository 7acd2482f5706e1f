package com.facebook.d.b.a;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.a.a), outside code that no
 * registry serves. A session of metrics: its collector (a) took a baseline (d) when it was made;
 * a() takes the values now (c) and gives how far they moved on since the baseline (b), or null
 * when they could not be read. A caller that starts a new session swaps c and d.
 */
public final class a<S extends b<S>, C extends c<S>> {
    public final C a;
    public S b;
    public b<S> c;
    public b<S> d;

    public a(C collector) {
        this.a = collector;
        this.b = collector.b();
        this.c = collector.b();
        this.d = collector.b();
        collector.a(baseline());
    }

    public synchronized S a() {
        @SuppressWarnings("unchecked") S current = (S) c;
        if (!a.a(current)) {
            return null;
        }
        return current.a(baseline(), b);
    }

    @SuppressWarnings("unchecked")
    private S baseline() {
        return (S) d;
    }
}
