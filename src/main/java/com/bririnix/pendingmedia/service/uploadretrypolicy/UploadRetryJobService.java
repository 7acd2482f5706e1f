package com.bririnix.pendingmedia.service.uploadretrypolicy;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.bririnix.pendingmedia.service.MediaUploadManager;

/**
 * JobScheduler target of RetryAlarmScheduler: a job whose ACTION extra is ACTION_CONNECTED_ALARM
 * makes MediaUploadManager retry uploads, and both callbacks return false, so JobScheduler treats
 * the job as done and never reschedules it.
 */
@TargetApi(value=21)
public class UploadRetryJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (jobParameters.getExtras().getString("ACTION").equals("ACTION_CONNECTED_ALARM")) {
            MediaUploadManager.getInstance(this, "job service alarm").retryUploads("job service alarm", true);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
