package com.facebook.u.a.c;

/**
 * Stand-in for the listener of a segmented upload (com.facebook.u.a.c.e), outside code that no
 * registry serves: it hears that the job starts (a), that a segment was sent (b) and that the job
 * failed (c).
 */
public interface e {
    void a(String jobId);

    void b(a segment, String handle);

    void c(c failure);
}
