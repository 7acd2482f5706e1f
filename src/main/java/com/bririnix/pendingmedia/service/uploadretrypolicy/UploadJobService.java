package com.bririnix.pendingmedia.service.uploadretrypolicy;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.facebook.profilo.logger.Logger;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;

import java.util.Set;

/**
 * JobScheduler service that retries one pending media upload per job. scheduleRetry flags and
 * saves the media, then schedules a persisted job under the media's jobId carrying its key and
 * start time. onCreate and onDestroy add and remove this service's weak reference in
 * MediaUploadManager's job service set, so the manager sees only live services. onStartJob drops
 * jobs whose start time is more than 630000 ms old, or whose media is gone. Otherwise it stores
 * the job parameters in jobParams and enqueues an upload task.
 */
@TargetApi(value=21)
public class UploadJobService extends JobService {
    private static final Class<?> logTag = UploadJobService.class;
    private final JobServiceRef serviceRef;
    /**
     * The parameters of the job started most recently on this instance.
     */
    public JobParameters jobParams;
    private String mediaKey;

    public UploadJobService() {

        serviceRef = new JobServiceRef(this);
    }

    @TargetApi(value=21)
    public static void scheduleRetry(Context context, PendingMedia pendingMedia) {
        pendingMedia.jobScheduled = true;
        // Saved before scheduling so the stored media already shows a pending job.
        pendingMedia.save();
        long currentTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
            // Minimum latency is the earlier clock reading minus this later one, so it stays
            // within a few milliseconds of zero and the job waits mainly on the network
            // constraint.
            long currentTimeMillis = System.currentTimeMillis();
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("ACTION", "ACTION_CONNECTED_ALARM");
            persistableBundle.putString("EXTRA_MEDIA_KEY", pendingMedia.key);
            // Read back by onStartJob to expire jobs that are too old.
            persistableBundle.putLong("EXTRA_START_TIME", currentTimeMillis);
            ComponentName componentName = new ComponentName(context, UploadJobService.class);
            // Keyed by the media's jobId, so rescheduling the same media replaces its pending job;
            // persisting keeps it across a reboot, and the 5 s exponential backoff applies when
            // the job is rescheduled.
            jobScheduler.schedule(new JobInfo.Builder(pendingMedia.jobId, componentName)
                    .setRequiredNetworkType(1)
                    .setMinimumLatency(currentTime - currentTimeMillis).setPersisted(true)
                    .setExtras(persistableBundle)
                    .setBackoffCriteria(5000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                    .build());
        }
    }

    @Override
    public void onCreate() {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 36, 2103919688);
        super.onCreate();
        ((Set) MediaUploadManager.getInstance(this, "job service alarm").jobServices).add(serviceRef);
        Logger.a(com.facebook.profilo.provider.a.a.b, 37, -141859088, token);
    }

    @Override
    public void onDestroy() {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 36, -1929848949);
        super.onDestroy();
        MediaUploadManager.getInstance(this, "job service alarm").jobServices.remove(serviceRef);
        Logger.a(com.facebook.profilo.provider.a.a.b, 37, 1058644300, token);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        jobParams = jobParameters;
        mediaKey = jobParameters.getExtras().getString("EXTRA_MEDIA_KEY");
        long startTime = jobParameters.getExtras().getLong("EXTRA_START_TIME");
        long backoffSum = 0;
        // Sums 5000 × 2^i for i from 1 to 6: 5000 × (2 + 4 + 8 + 16 + 32 + 64) = 630000 ms, ten
        // and a half minutes.
        for (int i = 1; ((long)i) < 7L; i = i + 1) {
            backoffSum = backoffSum + 5000L * ((long)(1 << i));
        }
        long timeout = backoffSum;
        // A job started more than 630000 ms after scheduling ends at once with no upload.
        if (System.currentTimeMillis() > startTime + timeout) {
            Long.valueOf(System.currentTimeMillis());
            Long.valueOf(startTime + timeout);
            Long.valueOf(startTime);
            return false;
        }
        Long.valueOf(System.currentTimeMillis());
        Long.valueOf(startTime + timeout);
        Long.valueOf(startTime);
        MediaUploadManager manager = MediaUploadManager.getInstance(this, "job service alarm");
        // The media may have been removed since scheduling; then the job ends with false.
        PendingMedia pendingMedia = PendingMediaStore.getInstance().get(mediaKey);
        if (pendingMedia != null) {
            MediaUploadManager.enqueue(manager, manager.createUploadTask(0, pendingMedia, "job service alarm"));
            // Returning true tells JobScheduler the job is still running after this method
            // returns.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule a stopped job under its backoff criteria.
        return true;
    }
}
