/*
 * Installs, at most once per process, an application-wide lifecycle callback that checks each
 * destroyed activity not in the ignore list. Each check holds only a weak reference and runs on
 * the main thread after a fixed delay. It requests a garbage collection and, if the activity is
 * still reachable, asks the MemoryDumpCreator for a dump named after the activity's class. install
 * does not call isEnabled, so callers must check the switch themselves.
 */
package com.bririnix.leakdetector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.debug.memorydump.MemoryDumpCreator;
import com.dalnera.settings.prefs.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches destroyed activities: one that is still reachable some time after onDestroy and a
 * garbage collection has leaked, and a heap dump is written for it. Activities whose class is in
 * the ignore list are not watched. On when the debug setting "leak_detector_enabled" is set.
 */
public final class LeakDetector {
    /**
     * Milliseconds between an activity's onDestroy and its leak check, which then runs on the main
     * looper.
     */
    static final long CHECK_DELAY_MS = 5000;
    /**
     * Read and set only inside the synchronized install, so a second install call returns early
     * and the callbacks are never registered twice.
     */
    private static boolean installed;

    private LeakDetector() {
    }

    public static boolean isEnabled() {
        return AppPreferences.getInstance().prefs.getBoolean("leak_detector_enabled", false);
    }

    public static synchronized void install(Context context, final MemoryDumpCreator dumpCreator, String[] ignoredClasses) {
        if (installed) {
            return;
        }
        installed = true;
        // ignoredClasses must not be null; entries match an activity's exact fully qualified class
        // name, so a subclass of an ignored class is still watched.
        final Set<String> ignored = new HashSet<String>(Arrays.asList(ignoredClasses));
        final Handler handler = new Handler(Looper.getMainLooper());
        // The cast requires the application context to be an Application; installed is already
        // true when the cast runs.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                final String name = activity.getClass().getName();
                if (ignored.contains(name)) {
                    return;
                }
                // The delayed runnable captures only this weak reference, so the pending check
                // itself does not keep the activity reachable.
                final WeakReference<Activity> ref = new WeakReference<Activity>(activity);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // gc() is only a request, so an activity that nothing holds may still be
                        // uncollected here and get a dump as well.
                        Runtime.getRuntime().gc();
                        if (ref.get() != null) {
                            // The dump name is the class name with "leak_" in front, e.g.
                            // "leak_com.example.MainActivity".
                            dumpCreator.dump("leak_" + name);
                        }
                    }
                }, CHECK_DELAY_MS);
            }

            // The remaining callbacks are required by the interface and do nothing.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
