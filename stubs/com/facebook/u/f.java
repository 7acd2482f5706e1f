package com.facebook.u;

/**
 * Stand-in for the upload library's retry policy (com.facebook.u.f), outside code that no registry
 * serves: a(attempt) is how long to wait, in milliseconds, before sending again after the attempt-th
 * failure (a doubling wait from the first, b, up to c).
 */
public final class f {
    public long b = 1000L;
    public long c = 30000L;

    public long a(int attempt) {
        long wait = b << Math.min(Math.max(attempt - 1, 0), 20);
        return Math.min(wait, c);
    }
}
