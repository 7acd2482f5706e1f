package com.facebook.common.jobs.compat;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for the maker's JobScheduler service base (com.facebook.common.jobs.compat.JobServiceBase),
 * outside code that no registry serves: it runs the subclass's JobTask for each job the system starts.
 */
public abstract class JobServiceBase extends JobService {
    protected abstract JobTask getJob();

    @Override
    public boolean onStartJob(final JobParameters params) {
        return getJob().a(new com.facebook.common.r.a.h() {
            @Override
            public void a(boolean needsReschedule) {
                jobFinished(params, needsReschedule);
            }
        });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return getJob().a();
    }
}
