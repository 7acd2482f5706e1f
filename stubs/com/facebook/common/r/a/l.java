package com.facebook.common.r.a;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Stand-in for the maker's job manager (com.facebook.common.r.a.l), outside code that no registry
 * serves: it schedules and cancels a job that runs in one of the app's services.
 */
public abstract class l {
    protected final Context context;

    protected l(Context context) {
        this.context = context;
    }

    /** Cancels the job with this id, scheduled on the given service. */
    public abstract void a(int jobId, ComponentName service);

    /** Schedules the job, to run in the given service. */
    public abstract void a(j params, ComponentName service);

    /** The base class of the services that this manager runs jobs in. */
    protected abstract Class<? extends Service> serviceBase();

    /**
     * The app's service that runs the job with this id under the given manager: the manifest's
     * service that extends the manager's service base, or null when the manifest has none.
     */
    public static ComponentName b(l manager, int jobId) {
        try {
            ServiceInfo[] services = manager.context.getPackageManager()
                    .getPackageInfo(manager.context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo info : services) {
                    Class<?> type = Class.forName(info.name, false, manager.getClass().getClassLoader());
                    if (manager.serviceBase().isAssignableFrom(type)) {
                        return new ComponentName(info.packageName, info.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
