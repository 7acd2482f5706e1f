package com.facebook.common.jobs.compat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the maker's service base on Google's task scheduler
 * (com.facebook.common.jobs.compat.GcmTaskServiceBase). Google Play services is not part of this
 * build and never starts it, so it binds to nothing.
 */
public abstract class GcmTaskServiceBase extends Service {
    protected abstract JobTask getJob();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
