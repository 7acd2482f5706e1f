/*
 * Chooses the job manager implementation once, at construction. SDK 21 and later gets one kind.
 * Older versions get another only when a helper check passes and an availability status is 0;
 * otherwise jobManager stays null. Callers check jobManager for null before scheduling and check
 * isJobPending before submitting.
 */
package com.bririnix.direct.send;

import android.content.Context;
import android.os.Build;

import com.facebook.common.r.a.b;
import com.google.android.gms.common.c;
import com.bririnix.android.R;

import java.util.concurrent.TimeUnit;

public final class MutationJobScheduler {
    public static final int jobId = R.id.direct_mutation_manager_job_id;
    /**
     * Ten minutes and 24 hours in milliseconds, copied into the job builder by postProcessDelayed.
     */
    public static final long retryDelayMillis = TimeUnit.MINUTES.toMillis(10);
    public static final long expiryMillis = TimeUnit.HOURS.toMillis(24);
    public boolean isJobPending;
    public final com.facebook.common.r.a.l jobManager;

    public MutationJobScheduler(Context context) {
        com.facebook.common.r.a.k helper = new com.facebook.common.r.a.k(context);
        com.facebook.common.r.a.l manager;
        if (Build.VERSION.SDK_INT >= 21) {
            manager = new com.facebook.common.r.a.o(helper.a);
        } else if (com.facebook.common.r.a.f.a(helper.a)) {
            com.google.android.gms.common.h availability = c.c_3;
            int status = availability.a(helper.a);
            switch (status) {
                case 0:
                    manager = new b(helper.a);
                    break;
                default:
                    // For any non-zero status no manager is created, so job scheduling is off for
                    // this instance.
                    availability.b(status);
                    manager = null;
                    break;
            }
        } else {
            manager = null;
        }
        this.jobManager = manager;
    }
}
