package com.facebook.common.r.a;

/**
 * Stand-in for the maker's job request builder (com.facebook.common.r.a.i), outside code that no
 * registry serves. The caller sets the fields, then builds a j from it.
 */
public final class i {
    /** The job id. */
    public final int a;
    /** The network the job needs: 0 none, 1 any, 2 unmetered (android.app.job.JobInfo's values). */
    public int b;
    /** The least delay before the job runs, in milliseconds. */
    public long d;
    /** The longest delay before the job runs whatever its conditions, in milliseconds. */
    public long e;
    /** Whether the job is kept across a reboot. */
    public boolean i;

    public i(int jobId) {
        this.a = jobId;
    }
}
