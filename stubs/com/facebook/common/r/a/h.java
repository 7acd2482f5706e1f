package com.facebook.common.r.a;

/**
 * Stand-in for the maker's job-finished callback (com.facebook.common.r.a.h), outside code that no
 * registry serves: a running job calls it once when its work is over.
 */
public interface h {
    /** The job is over; needsReschedule asks the scheduler to run it again later. */
    void a(boolean needsReschedule);
}
