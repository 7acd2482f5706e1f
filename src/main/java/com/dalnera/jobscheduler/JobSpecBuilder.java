package com.dalnera.jobscheduler;

import android.app.Service;

/**
 * Collects what a JobSpec holds: the job id, the service that runs the job, and the network the
 * job needs (a JobInfo.NETWORK_TYPE_* value; 0 for none).
 */
public final class JobSpecBuilder {
    final int jobId;
    final Class<? extends Service> serviceClass;
    public int networkType;

    public JobSpecBuilder(int jobId, Class<? extends Service> serviceClass) {
        this.jobId = jobId;
        this.serviceClass = serviceClass;
    }
}
