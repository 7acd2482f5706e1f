package com.dalnera.common.analytics.intf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The developer setting that sends analytics to another logging host ("logging_host"; empty keeps
 * the default host). Read at start in non-production builds.
 */
public final class LoggingHostPreferences {
    public static LoggingHostPreferences instance;

    public final SharedPreferences sharedPreferences;

    public LoggingHostPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("logging_host_preferences", Context.MODE_PRIVATE);
    }
}
