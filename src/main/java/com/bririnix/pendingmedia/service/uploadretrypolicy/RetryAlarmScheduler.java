/*
 * Schedules a general upload retry after a delay. On API 21 and later it marks UploadRetryService
 * as scheduled and queues a JobScheduler job for UploadRetryJobService that needs any network and
 * carries ACTION_CONNECTED_ALARM. Because the job id is a fixed resource id, a new schedule
 * replaces one still pending. Older versions use UploadRetryService's own alarm.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.bririnix.android.R;

public final class RetryAlarmScheduler {
    public static void scheduleRetryAlarm(Context context, long delayMillis) {
        if (Build.VERSION.SDK_INT >= 21) {
            UploadRetryService.setScheduled(context, true);
            JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
            ComponentName name = new ComponentName(context, UploadRetryJobService.class);
            PersistableBundle bundle = new PersistableBundle();
            bundle.putString("ACTION", "ACTION_CONNECTED_ALARM");
            scheduler.schedule(
                    new JobInfo.Builder(R.id.upload_retry_service_scheduled_in, name)
                            .setRequiredNetworkType(1).setMinimumLatency(delayMillis).setExtras(bundle)
                            .build());
            return;
        }
        UploadRetryService.scheduleAlarm(context, delayMillis);
    }
}
