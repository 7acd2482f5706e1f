package com.dalnera.util.offline;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.service.session.UserSession;

/**
 * Schedules the background wifi prefetch when the app goes to the background, and cancels it
 * when the app comes back. With dynamic latency the job waits sigmaBefore minutes at least and
 * runs within sigmaAfter minutes; otherwise it may run as soon as wifi is there.
 */
public final class OfflinePrefetcher implements AppStateListener {
    static final int JOB_ID = 470317;

    private final Context context;
    private final UserSession session;
    private final boolean dynamicLatency;
    private final int sigmaBeforeMinutes;
    private final int sigmaAfterMinutes;

    public OfflinePrefetcher(Context context, UserSession session, boolean dynamicLatency, int sigmaBeforeMinutes, int sigmaAfterMinutes) {
        this.context = context.getApplicationContext();
        this.session = session;
        this.dynamicLatency = dynamicLatency;
        this.sigmaBeforeMinutes = sigmaBeforeMinutes;
        this.sigmaAfterMinutes = sigmaAfterMinutes;
    }

    @Override
    public void onAppBackgrounded() {
        JobScheduler scheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null || !this.session.isLoggedIn()) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                new ComponentName(this.context, BackgroundWifiPrefetcherJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        if (this.dynamicLatency) {
            builder.setMinimumLatency(this.sigmaBeforeMinutes * 60000L);
            builder.setOverrideDeadline(Math.max(this.sigmaBeforeMinutes, this.sigmaAfterMinutes) * 60000L);
        }
        scheduler.schedule(builder.build());
    }

    @Override
    public void onAppForegrounded() {
        JobScheduler scheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }
}
