/*
 * The compatibility counterpart of the job service, built on JobSchedulerService. Each run creates
 * a Prefetcher tagged "compat" and, for a logged-in user, starts it with a
 * WorkerCompletionListener holding this service.
 */
package com.dalnera.util.offline;

import com.dalnera.jobscheduler.JobSchedulerService;
import com.dalnera.service.session.SessionScoped;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.service.session.UserSessionManager;

@SessionScoped
public class BackgroundWifiPrefetcherWorkerService extends JobSchedulerService {
    private Prefetcher prefetcher;

    @Override
    public final void onRunJob() {
        this.prefetcher = new Prefetcher(getApplicationContext(), "compat");
        if (UserSessionManager.instance.isLoggedIn()) {
            this.prefetcher.start(UserSessionProvider.getUserSession(this), new WorkerCompletionListener(this));
            return;
        }
        this.prefetcher.stop();
        // When no user is logged in, the prefetcher is stopped and the service stops itself right
        // away, since no prefetch is running.
        stopSelf();
    }
}
