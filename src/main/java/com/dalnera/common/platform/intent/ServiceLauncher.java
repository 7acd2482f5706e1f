package com.dalnera.common.platform.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops the app's services.
 */
public class ServiceLauncher {
    public static final ServiceLauncher instance = new ServiceLauncher();

    /** Returns false when the service could not be found or started. */
    public boolean startService(Intent intent, Context context) {
        try {
            return context.startService(intent) != null;
        } catch (SecurityException | IllegalStateException e) {
            return false;
        }
    }

    public boolean stopService(Intent intent, Context context) {
        return context.stopService(intent);
    }
}
