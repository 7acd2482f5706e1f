package com.facebook.common.r.a;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.facebook.common.jobs.compat.JobServiceBase;

/**
 * Stand-in for the maker's JobScheduler job manager (com.facebook.common.r.a.o), outside code that
 * no registry serves: jobs go to android.app.job.JobScheduler and run in a JobServiceBase.
 */
public final class o extends l {
    public o(Context context) {
        super(context);
    }

    @Override
    public void a(int jobId, ComponentName service) {
        scheduler().cancel(jobId);
    }

    @Override
    public void a(j params, ComponentName service) {
        if (service == null) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(params.a_3, service)
                .setRequiredNetworkType(params.networkType)
                .setMinimumLatency(params.minLatencyMs)
                .setPersisted(params.persisted);
        if (params.overrideDeadlineMs > 0) {
            builder.setOverrideDeadline(params.overrideDeadlineMs);
        }
        scheduler().schedule(builder.build());
    }

    @Override
    protected Class<? extends Service> serviceBase() {
        return JobServiceBase.class;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
