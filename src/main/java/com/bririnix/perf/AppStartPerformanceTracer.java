/*
 * Tracks cold start, warm start and account switch traces through one lazily created instance.
 * start() opens a Tracer and registers an AppStartIdleHandler on the calling thread's message
 * queue. That handler reads tracerType and switchScreenDestination from this object and resets
 * them once it reports. Screen switches and app background and foreground transitions are recorded
 * as named markers.
 */
package com.bririnix.perf;

import android.os.Looper;

import com.bririnix.navigation.MainTab;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.tracing.Tracer;

public final class AppStartPerformanceTracer implements AppStateListener {
    private static AppStartPerformanceTracer instance;
    /**
     * Non-null while a trace runs; it is also the guard that makes start() ignore overlapping
     * calls.
     */
    PerformanceTracerType tracerType;
    /**
     * Copied into the usable event only when non-null.
     */
    public String tabNameFromNotification;
    String switchScreenDestination;

    // Returns the smaller of two timings, treating -1 as "not recorded".
    static long minPositive(long time1, long time2) {
        // Example: (-1, 250) gives 250, (400, 250) gives 250, and (400, -1) gives 400.
        if (time2 != -1) {
            if (time1 == -1) {
                time1 = time2;
            } else {
                time1 = Math.min(time2, time1);
            }
        }
        return time1;
    }

    public static AppStartPerformanceTracer getInstance() {
        if (instance == null) {
            instance = new AppStartPerformanceTracer();
        }
        return instance;
    }

    public final void onScreenSwitch(MainTab screen) {
        // Only the first switch away from the feed during a trace is recorded; later switches are
        // ignored until the idle handler clears the destination.
        if (this.tracerType != null && this.switchScreenDestination == null && screen != MainTab.FEED) {
            Tracer.mark("init_to_switch_screen_ms", "AppStartPerformanceTracer");
            this.switchScreenDestination = screen.analyticsName;
        }
    }

    public final void start(PerformanceTracerType tracerType) {
        if (this.tracerType == null) {
            this.tracerType = tracerType;
            Tracer tracerStart = Tracer.start(tracerType.tracerName, "AppStartPerformanceTracer");
            // Looper.myQueue() needs a Looper on the calling thread; the handler then runs on that
            // thread whenever its queue goes idle.
            Looper.myQueue().addIdleHandler(new AppStartIdleHandler(this, tracerStart));
        }
    }

    // True while content is still pending: nothing arrived yet, or the network failed without a disk cache to show.
    static boolean isPartialLoad(boolean didLoadFromNetwork, boolean didFail, boolean didLoadFromDiskCache) {
        // Example: failed with a disk copy gives false, failed without one gives true, and neither
        // loaded nor failed gives true.
        boolean isRetrieved = didLoadFromNetwork || didFail;
        return (!isRetrieved) || (didFail && !didLoadFromDiskCache);
    }

    @Override
    public final void onAppBackgrounded() {
        Tracer.mark("init_to_app_backgrounded", "AppStartPerformanceTracer");
    }

    @Override
    public final void onAppForegrounded() {
        Tracer.mark("init_to_app_foregrounded", "AppStartPerformanceTracer");
    }
}
