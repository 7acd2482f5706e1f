package com.dalnera.analytics.navigation;

import android.app.Activity;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Keeps the path of the user through the app since it started: the modules entered and the click
 * points that led to them (most recent first), and the cold start's navigation event, which is
 * logged when the first module is entered. The moves themselves are logged by
 * {@link NavigationLogger}, which reports each entered module here.
 */
public final class NavigationTracker {
    public static final NavigationTracker instance = new NavigationTracker();

    /** The most modules and click points kept. */
    private static final int MAX_DEPTH = 20;

    public final Deque<String> moduleStack = new ArrayDeque<>();
    public final Deque<String> clickPointStack = new ArrayDeque<>();
    /** elapsedRealtime when the main activity was first created; 0 before. */
    public long coldStartTime;
    /** The cold start's "navigation" event, logged on entering the first module; null after. */
    public AnalyticsEvent pendingEvent;
    /** The module last entered ("login" at a cold start, before any). */
    public String lastModule;
    /** The module a move was announced out of, until the next module is entered; null otherwise. */
    public String pendingModule;

    private NavigationTracker() {
    }

    /** Announces a move out of {@code from}, made by {@code clickPoint}. */
    public void logNavigation(AnalyticsSession from, int depth, String clickPoint, com.dalnera.analytics.event.EventDecorator decorator) {
        this.pendingModule = from != null ? from.getModuleName() : this.lastModule;
        NavigationLogger.logNavigation(from, depth, clickPoint, decorator);
    }

    /** The next move out of the activity's current module was made by {@code source}. */
    public void markSource(Activity activity, String source) {
        this.pendingModule = this.lastModule;
        NavigationLogger.logNavigation(activity, source);
    }

    /** Called by NavigationLogger when {@code module} is entered through {@code clickPoint}. */
    synchronized void onEnter(String module, String clickPoint) {
        if (module == null) {
            return;
        }
        AnalyticsEvent coldStart = pendingEvent;
        pendingEvent = null;
        if (coldStart != null) {
            coldStart.put("dest_module", module);
            if (coldStartTime > 0) {
                coldStart.put("source_time_spent_ms", android.os.SystemClock.elapsedRealtime() - coldStartTime);
            }
            ForwardingAnalyticsLogger.getInstance().log(coldStart);
        }
        pendingModule = null;
        if (module.equals(lastModule)) {
            return;
        }
        lastModule = module;
        moduleStack.addFirst(module);
        clickPointStack.addFirst(clickPoint != null ? clickPoint : "unknown");
        while (moduleStack.size() > MAX_DEPTH) {
            moduleStack.removeLast();
            clickPointStack.removeLast();
        }
    }

    /** The path as "module:click_point" pairs, most recent first, comma-separated. */
    public synchronized String getStack() {
        StringBuilder out = new StringBuilder();
        Iterator<String> clickPoints = clickPointStack.iterator();
        for (String module : moduleStack) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(module).append(':').append(clickPoints.hasNext() ? clickPoints.next() : "unknown");
        }
        return out.toString();
    }
}
