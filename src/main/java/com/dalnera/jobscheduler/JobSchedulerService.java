package com.dalnera.jobscheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that runs one job each time it is started, for devices without the system
 * JobScheduler. The job stops the service when it is done.
 */
public abstract class JobSchedulerService extends Service {
    public abstract void onRunJob();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onRunJob();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
