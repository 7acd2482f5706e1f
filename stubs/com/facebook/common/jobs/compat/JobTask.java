package com.facebook.common.jobs.compat;

import com.facebook.common.r.a.h;

/**
 * Stand-in for the maker's scheduled job (com.facebook.common.jobs.compat.JobTask, which the code
 * also names com.facebook.common.r.a.q), outside code that no registry serves: the work that a job
 * service starts and stops.
 */
public abstract class JobTask {
    /** Starts the work; true while it goes on, and then it calls the callback when it is over. */
    public abstract boolean a(h callback);

    /** The system stops the job early; true asks for it to run again. */
    public abstract boolean a();
}
