package com.dalnera.analytics.navigation;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.analytics.event.NavigationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.nav.tracking.CurrentModuleTracker;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Logs the user's moves between modules (screens). A move is announced from the module being
 * left, with how it was made (the click point) and the depth of the back stack; the "navigation"
 * event is logged when the next module is entered, naming both ends, the entry point set for the
 * new module and the time spent in the old one.
 */
public final class NavigationLogger {
    public static final NavigationLogger instance = new NavigationLogger();

    private static final Map<AnalyticsSession, String> entryPoints = new WeakHashMap<>();
    private static final Map<AnalyticsSession, Long> startTimes = new WeakHashMap<>();
    private static String currentModule;
    private static long currentStart;
    private static String pendingSource;
    private static String pendingClickPoint;
    private static int pendingDepth = -1;
    private static EventDecorator pendingDecorator;

    private NavigationLogger() {
    }

    /** The module now on screen, without logging a move to it. */
    public static synchronized void setCurrentModule(AnalyticsSession session) {
        currentModule = CurrentModuleTracker.currentModule = session.getModuleName();
        currentStart = SystemClock.elapsedRealtime();
    }

    /** Announces a move out of {@code from}; the next module entered logs it. */
    public static synchronized void logNavigation(AnalyticsSession from, int depth, String clickPoint, EventDecorator decorator) {
        logNavigation(from != null ? from.getModuleName() : currentModule, depth, clickPoint, decorator);
    }

    /** Announces a move out of the named module; the next module entered logs it. */
    public static synchronized void logNavigation(String fromModule, int depth, String clickPoint, EventDecorator decorator) {
        pendingSource = fromModule != null ? fromModule : currentModule;
        pendingDepth = depth;
        pendingClickPoint = clickPoint;
        pendingDecorator = decorator;
    }

    /** Announces a move out of the current module of the activity (such as "back"). */
    public static synchronized void logNavigation(Activity activity, String clickPoint) {
        logNavigation(currentModule, backStackDepth(activity), clickPoint, null);
    }

    /** Announces a move out of {@code module} that a gesture on {@code source} made. */
    public static synchronized void logEvent(AnalyticsSession module, String source, String clickPoint, EventDecorator decorator) {
        logNavigation(module, -1, source != null ? source + "_" + clickPoint : clickPoint, decorator);
    }

    /** Announces a tap on a tab of the activity's tab bar, leading to {@code moduleName}. */
    public static synchronized void logTabClick(Activity activity, String moduleName) {
        logNavigation(currentModule, backStackDepth(activity), "tab_" + moduleName, null);
    }

    /** The entry point logged when {@code module} is next entered. */
    public static synchronized void setEntryPoint(AnalyticsSession module, String entryPoint) {
        entryPoints.put(module, entryPoint);
    }

    /** Starts the clock of {@code module}; the time spent in it is logged when it is left. */
    public static synchronized void markStart(AnalyticsSession module) {
        startTimes.put(module, SystemClock.elapsedRealtime());
    }

    /** A screen of the activity came to the front. */
    public static synchronized void onModuleEnter(AnalyticsSession module, Activity activity) {
        if (pendingDepth < 0) {
            pendingDepth = backStackDepth(activity);
        }
        logEnter(module);
    }

    /** {@code module} came to the front: logs the move announced before, if any, into it. */
    public static synchronized void logEnter(AnalyticsSession module) {
        String dest = module.getModuleName();
        long now = SystemClock.elapsedRealtime();
        String source = pendingSource != null ? pendingSource : currentModule;
        if (dest != null && !dest.equals(source)) {
            AnalyticsEvent event = AnalyticsEvent.create("navigation", source)
                    .addString("source_module", source)
                    .addString("dest_module", dest)
                    .addString("click_point", pendingClickPoint != null ? pendingClickPoint : "unknown")
                    .addString("nav_depth", String.valueOf(pendingDepth))
                    .addString("source_time_spent_ms", currentModule != null && currentStart > 0 ? String.valueOf(now - currentStart) : null)
                    .addString("entry_point", entryPoints.remove(module));
            if (pendingDecorator != null) {
                pendingDecorator.decorate(event);
            }
            ForwardingAnalyticsLogger.getInstance().log(event);
            EventBus.instance.post(new NavigationEvent(source, dest, pendingClickPoint));
        }
        NavigationTracker.instance.onEnter(dest, pendingClickPoint);
        Long start = startTimes.remove(module);
        currentModule = CurrentModuleTracker.currentModule = dest;
        currentStart = start != null ? start : now;
        pendingSource = null;
        pendingClickPoint = null;
        pendingDepth = -1;
        pendingDecorator = null;
    }

    /** {@code module} left the front; the next module entered is the move's destination. */
    public static synchronized void onModuleExit(AnalyticsSession module) {
        if (pendingSource == null) {
            pendingSource = module.getModuleName();
        }
    }

    private static int backStackDepth(Activity activity) {
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() : -1;
    }
}
