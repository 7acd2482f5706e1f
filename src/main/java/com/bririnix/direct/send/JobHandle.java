/*
 * Lets the manager's jobs list hold handles that point back to their job.
 */
package com.bririnix.direct.send;

public final class JobHandle {
    public final DirectMutationJob owner;

    JobHandle(DirectMutationJob job) {
        this.owner = job;
    }
}
