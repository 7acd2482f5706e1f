package com.dalnera.util.offline;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Tells the job scheduler that the prefetch job is done once its batch is, without asking for a
 * reschedule.
 */
final class JobFinishedListener implements BatchCompletionListener {
    final JobService service;
    final JobParameters parameters;

    JobFinishedListener(JobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public final void onBatchComplete() {
        this.service.jobFinished(this.parameters, false);
    }
}
