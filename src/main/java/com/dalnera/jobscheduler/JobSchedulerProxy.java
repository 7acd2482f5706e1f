package com.dalnera.jobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalnera.service.session.UserSession;

/**
 * Schedules a JobSpec: a JobService goes to the system JobScheduler with the spec's network
 * constraint; any other service (a JobSchedulerService, for devices without JobScheduler) is
 * started at once and runs the job itself.
 */
public final class JobSchedulerProxy {
    private static JobSchedulerProxy instance;

    private final Context context;
    final UserSession userSession;

    private JobSchedulerProxy(Context context, UserSession userSession) {
        this.context = context.getApplicationContext();
        this.userSession = userSession;
    }

    public static synchronized JobSchedulerProxy getInstance(Context context, UserSession userSession) {
        if (instance == null || instance.userSession != userSession) {
            instance = new JobSchedulerProxy(context, userSession);
        }
        return instance;
    }

    /** Schedules the spec's service under jobId; false when the system refused it. */
    public boolean schedule(JobSpec spec, int jobId) {
        if (JobService.class.isAssignableFrom(spec.serviceClass)) {
            JobScheduler scheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler == null) {
                return false;
            }
            JobInfo job;
            try {
                job = new JobInfo.Builder(jobId, new ComponentName(this.context, spec.serviceClass))
                        .setRequiredNetworkType(spec.networkType)
                        .build();
            } catch (IllegalArgumentException e) {
                return false;
            }
            return scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS;
        }
        return this.context.startService(new Intent(this.context, spec.serviceClass)) != null;
    }
}
