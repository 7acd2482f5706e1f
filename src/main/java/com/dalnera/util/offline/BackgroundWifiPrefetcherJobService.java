/*
 * A JobScheduler entry point that runs a background prefetch when a user is logged in. Each job
 * creates a new Prefetcher tagged "job_scheduler". When the job starts, the Prefetcher gets the
 * current user session and a JobFinishedListener holding this service and the job parameters.
 */
package com.dalnera.util.offline;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.dalnera.service.session.SessionScoped;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.service.session.UserSessionManager;

@SessionScoped
@TargetApi(21)
public class BackgroundWifiPrefetcherJobService extends JobService {
    private Prefetcher prefetcher;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        boolean started;
        // Each new job replaces any Prefetcher left from an earlier job.
        this.prefetcher = new Prefetcher(getApplicationContext(), "job_scheduler");
        if (UserSessionManager.instance.isLoggedIn()) {
            this.prefetcher.start(UserSessionProvider.getUserSession(this), new JobFinishedListener(this, jobParameters));
            // Returning true tells JobScheduler the work continues after this method returns.
            // Returning false when logged out marks the job as done at once.
            started = true;
        } else {
            this.prefetcher.stop();
            started = false;
        }
        return started;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks JobScheduler not to reschedule a job that is stopped early.
        return false;
    }
}
