package com.dalnera.jobscheduler;

import android.app.Service;

/**
 * One background job: its id, the service that runs it and the network it waits for.
 */
public final class JobSpec {
    public final int jobId;
    public final Class<? extends Service> serviceClass;
    public final int networkType;

    public JobSpec(JobSpecBuilder builder) {
        this.jobId = builder.jobId;
        this.serviceClass = builder.serviceClass;
        this.networkType = builder.networkType;
    }
}
