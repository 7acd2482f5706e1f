/*
 * Runs a periodic background job that asks for a newer release and downloads it ahead of time.
 * schedule registers the job under JOB_ID and cancel removes it by the same id; onStartJob hands
 * the work to a new thread, which reports back through jobFinished.
 */
package com.dalnera.dogfood.selfupdate;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.io.IOException;

/**
 * The periodic self-update job: asks the update host for its latest release and downloads it
 * ahead, so the update megaphone and the lockout dialog can offer to install it.
 */
public class SelfUpdateService extends JobService {
    static final int JOB_ID = 0x5e1f;
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, so one run every six hours.
     */
    static final long PERIOD_MS = 6L * 60 * 60 * 1000;

    public static void schedule(Context context) {
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, SelfUpdateService.class))
                .setPeriodic(PERIOD_MS)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    public static void cancel(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // The check and the download are network I/O, so they run off the thread that calls
        // onStartJob.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean retry = false;
                try {
                    SelfUpdateManager manager = SelfUpdateManager.getInstance();
                    manager.checkForUpdate();
                    // The update is checked first so that isUpdateAvailable reflects the latest
                    // answer, and a release that is already on disk is not fetched again.
                    if (manager.isUpdateAvailable() && !manager.hasDownloadedUpdate()) {
                        manager.download();
                    }
                } catch (IOException e) {
                    // An IOException sets retry, so jobFinished asks the scheduler to run the job
                    // again with backoff rather than wait for the next period.
                    retry = true;
                }
                jobFinished(params, retry);
            }
        }, "self-update-job").start();
        // True tells the scheduler that work is still running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
