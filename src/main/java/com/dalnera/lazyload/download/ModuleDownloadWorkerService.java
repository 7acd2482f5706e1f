/*
 * Runs the module download in a started service when a user is logged in, then stops itself.
 */
package com.dalnera.lazyload.download;

import com.dalnera.jobscheduler.JobSchedulerService;
import com.dalnera.service.session.UserSessionManager;

/**
 * The same job as ModuleDownloadJobService, for devices without the system JobScheduler.
 */
public class ModuleDownloadWorkerService extends JobSchedulerService {
    @Override
    public final void onRunJob() {
        if (UserSessionManager.instance != null && UserSessionManager.instance.isLoggedIn()) {
            ModuleDownloadManager.getInstance(this, UserSessionManager.instance.getSession()).downloadModules();
        }
        // This runs even when no user is logged in, so the service stops after every start.
        stopSelf();
    }
}
