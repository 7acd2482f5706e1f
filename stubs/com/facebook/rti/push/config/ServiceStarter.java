package com.facebook.rti.push.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.rti.mqtt.analytics.AnalyticsLogger;

/**
 * Stand-in for the maker's push-service starter (com.facebook.rti.push.config.ServiceStarter),
 * outside code that no registry serves: it starts the named service of the leading app with the
 * given action, and tells whether the start went through.
 */
final class ServiceStarter {
    private ServiceStarter() {
    }

    static boolean start(Context context, String serviceClass, String action, boolean foreground, String packageName,
            String caller, AnalyticsLogger logger) {
        Intent intent = new Intent(action).setComponent(new ComponentName(packageName, serviceClass));
        intent.putExtra("caller", caller);
        try {
            return context.startService(intent) != null;
        } catch (SecurityException | IllegalStateException e) {
            return false;
        }
    }
}
