package com.dalnera.util.startup.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tracks how the app starts: from the process (cold) or the launcher (warm) start through the
 * points that startup code marks, until the first screen's content is tracked to an outcome.
 * The finished start is logged as an "app_startup" event with its points and duration. Points
 * marked while no start is tracked are ignored.
 */
public final class StartupTracker {
    public static final String BACK_BUTTON_PRESS = "BACK_BUTTON_PRESS";

    private static final StartupTracker instance = new StartupTracker();

    /** The start being tracked; null when none is. */
    public StartupTrackingEvent pendingStartup;
    private final List<Trackable> listeners = new ArrayList<>();

    public static StartupTracker getInstance() {
        return instance;
    }

    /** Begins tracking a start of the given kind that began at startTime (elapsedRealtime). */
    public synchronized void start(Context context, StartType type, long startTime) {
        this.pendingStartup = new StartupTrackingEvent(type, startTime > 0 ? startTime : SystemClock.elapsedRealtime());
        this.listeners.clear();
    }

    /** Begins tracking a start of the activity; a negative startTime means now. */
    public synchronized void trackStart(Activity activity, StartType type, long startTime) {
        start(activity, type, startTime);
        attachActivity(activity);
    }

    public synchronized boolean isTracking() {
        return this.pendingStartup != null;
    }

    public synchronized boolean isColdStart() {
        return this.pendingStartup != null && this.pendingStartup.type == StartType.COLD;
    }

    /** Records that the start reached the point now. */
    public void mark(String point) {
        markAt(point, SystemClock.elapsedRealtime());
    }

    /** Records that the start reached the point at the given elapsedRealtime. */
    public synchronized void markAt(String point, long time) {
        if (this.pendingStartup != null) {
            this.pendingStartup.points.put(point, Long.valueOf(time - this.pendingStartup.startTime));
        }
    }

    /** Records a point reached by a tracked item, named by its key. */
    public void markPoint(Trackable trackable, String point) {
        mark(trackable.getKey() + ":" + point);
    }

    /** markPoint under the names the main feed's tray tracking uses. */
    public void log(Trackable trackable, String point) {
        markPoint(trackable, point);
    }

    public void logEvent(Trackable trackable, String point) {
        markPoint(trackable, point);
    }

    public void markEvent(Trackable trackable, String point) {
        markPoint(trackable, point);
    }

    /** Tracks an item whose points belong to the current start. */
    public synchronized void addListener(Trackable trackable) {
        if (this.pendingStartup != null && !this.listeners.contains(trackable)) {
            this.listeners.add(trackable);
        }
    }

    public synchronized void setEntryPoint(Enum<?> entryPoint) {
        if (this.pendingStartup != null) {
            this.pendingStartup.entryPoint = entryPoint.name();
        }
    }

    public synchronized void attachActivity(Activity activity) {
        if (this.pendingStartup != null) {
            this.pendingStartup.activityName = activity.getClass().getSimpleName();
        }
    }

    /** Ends the tracked start with the outcome and logs it; nothing happens when none is tracked. */
    public void finish(TrackingOutcome outcome) {
        StartupTrackingEvent startup;
        List<String> tracked = new ArrayList<>();
        synchronized (this) {
            startup = this.pendingStartup;
            this.pendingStartup = null;
            for (Trackable trackable : this.listeners) {
                tracked.add(trackable.getKey());
            }
            this.listeners.clear();
        }
        if (startup == null) {
            return;
        }
        startupEvent(startup, tracked).addString("outcome", outcome.name).log();
    }

    /** Logs a start captured earlier as it stood, without its outcome; the tracked start goes on. */
    public void log(StartupTrackingEvent startup) {
        startupEvent(startup, new ArrayList<String>()).log();
    }

    private static AnalyticsEvent startupEvent(StartupTrackingEvent startup, List<String> tracked) {
        AnalyticsEvent event = AnalyticsEvent.obtain("app_startup", null)
                .addString("start_type", startup.type.name())
                .addString("entry_point", startup.entryPoint)
                .addString("activity", startup.activityName)
                .addStringList("tracked", tracked)
                .addLong("duration_ms", SystemClock.elapsedRealtime() - startup.startTime);
        for (Map.Entry<String, Long> point : startup.points.entrySet()) {
            event.addLong(point.getKey(), point.getValue().longValue());
        }
        return event;
    }
}
