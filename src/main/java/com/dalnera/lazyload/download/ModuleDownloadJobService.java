package com.dalnera.lazyload.download;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.dalnera.service.session.UserSessionManager;

/**
 * The system job (API 21 and up) that fetches the optional modules once a network is there.
 */
public class ModuleDownloadJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        if (UserSessionManager.instance == null || !UserSessionManager.instance.isLoggedIn()) {
            return false;
        }
        ModuleDownloadManager.getInstance(this, UserSessionManager.instance.getSession()).downloadModules();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
