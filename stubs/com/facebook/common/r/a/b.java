package com.facebook.common.r.a;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.facebook.common.jobs.compat.GcmTaskServiceBase;

/**
 * Stand-in for the maker's job manager on Google's task scheduler (com.facebook.common.r.a.b), for
 * devices below API 21. Google Play services is not part of this build, so it schedules nothing:
 * each call logs that the scheduler is not available.
 */
public final class b extends l {
    public b(Context context) {
        super(context);
    }

    @Override
    public void a(int jobId, ComponentName service) {
        Log.w("GcmJobManager", "Google task scheduler not available; nothing to cancel for job " + jobId);
    }

    @Override
    public void a(j params, ComponentName service) {
        Log.w("GcmJobManager", "Google task scheduler not available; job " + params.a_3 + " not scheduled");
    }

    @Override
    protected Class<? extends Service> serviceBase() {
        return GcmTaskServiceBase.class;
    }
}
