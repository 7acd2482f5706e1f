package com.dalnera.common.analytics.perf.markers;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Times performance markers. A marker is started under its id and an instance key (0 when not
 * given), collects annotations and named points on the way, and is logged as one "perf_marker"
 * analytics event when it ends, with the action it ended with (2 success, 3 fail, 4 cancel, and
 * the app's other codes) and its duration. Ending or annotating a marker that is not running does
 * nothing.
 */
public final class MarkerLogger {
    public static final MarkerLogger instance = new MarkerLogger();
    public static final MarkerLogger INSTANCE = instance;

    private static final class Marker {
        final long startMs = SystemClock.uptimeMillis();
        final Map<String, String> annotations = new LinkedHashMap<>();
        final List<String> points = new ArrayList<>();
    }

    private final Map<Long, Marker> running = new HashMap<>();

    private static long key(int markerId, int instanceKey) {
        return ((long) markerId << 32) | (instanceKey & 0xffffffffL);
    }

    public synchronized void markerStart(int markerId, int instanceKey) {
        this.running.put(key(markerId, instanceKey), new Marker());
    }

    /** For an instance key held as a long (an int hash widened): the same marker. */
    public void markerStart(int markerId, long instanceKey) {
        markerStart(markerId, (int) instanceKey);
    }

    public void markerStart(int markerId) {
        markerStart(markerId, 0);
    }

    public void start(int markerId) {
        markerStart(markerId, 0);
    }

    public void start(int markerId, int instanceKey) {
        markerStart(markerId, instanceKey);
    }

    public synchronized boolean isActive(int markerId) {
        return this.running.containsKey(key(markerId, 0));
    }

    public synchronized void markerAnnotate(int markerId, int instanceKey, String name, String value) {
        Marker marker = this.running.get(key(markerId, instanceKey));
        if (marker != null) {
            marker.annotations.put(name, value);
        }
    }

    /** Adds a tag to the marker whose instance key is held as a long (an int hash widened). */
    public void markerAnnotate(int markerId, long instanceKey, String tag) {
        markerAnnotate(markerId, (int) instanceKey, tag, "true");
    }

    /** Adds a tag (an annotation without a value) to the marker. */
    public void markerAnnotate(int markerId, int instanceKey, String tag) {
        markerAnnotate(markerId, instanceKey, tag, "true");
    }

    /** Annotates the marker (instance key 0) with a name and value. */
    public void log(int markerId, String name, String value) {
        markerAnnotate(markerId, 0, name, value);
    }

    /** Annotates the marker (instance key 0) with a name and value. */
    public void markerAnnotate(int markerId, String name, String value) {
        markerAnnotate(markerId, 0, name, value);
    }

    public void annotate(int markerId, String name, String value) {
        markerAnnotate(markerId, 0, name, value);
    }

    public synchronized void markerPoint(int markerId, int instanceKey, String name, String data) {
        Marker marker = this.running.get(key(markerId, instanceKey));
        if (marker != null) {
            long at = SystemClock.uptimeMillis() - marker.startMs;
            marker.points.add(data == null ? name + "@" + at : name + "@" + at + ":" + data);
        }
    }

    public void markerPoint(int markerId, int instanceKey, String name) {
        markerPoint(markerId, instanceKey, name, null);
    }

    /** Marks a point of one instance, named by the action code. */
    public void markerPoint(int markerId, int instanceKey, short action) {
        markerPoint(markerId, instanceKey, String.valueOf(action), null);
    }

    /** Marks a point named by the action code. */
    public void markerPoint(int markerId, short action) {
        markerPoint(markerId, 0, String.valueOf(action), null);
    }

    public void point(int markerId, short action) {
        markerPoint(markerId, action);
    }

    /** The same as markerPoint(markerId, action): notes the action on the running marker. */
    public void markerNote(int markerId, short action) {
        markerPoint(markerId, action);
    }

    public void markerEnd(int markerId, int instanceKey, short action) {
        Marker marker;
        synchronized (this) {
            marker = this.running.remove(key(markerId, instanceKey));
        }
        if (marker == null) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvent.obtain("perf_marker", (String) null)
                .addInt("marker_id", markerId)
                .addInt("instance_key", instanceKey)
                .addInt("action", action)
                .addLong("duration_ms", SystemClock.uptimeMillis() - marker.startMs)
                .putAll(marker.annotations);
        if (!marker.points.isEmpty()) {
            event.addStringList("points", marker.points);
        }
        AnalyticsLogger.getInstance().log(event);
    }

    public void markerEnd(int markerId, short action) {
        markerEnd(markerId, 0, action);
    }

    /** Ends the marker as a success (action 2). */
    public void markerEnd(int markerId, int instanceKey) {
        markerEnd(markerId, instanceKey, (short) 2);
    }

    public void end(int markerId, short action) {
        markerEnd(markerId, 0, action);
    }

    /** Ends the marker with the given action, as markerEnd(markerId, action). */
    public void logAction(int markerId, short action) {
        markerEnd(markerId, 0, action);
    }
}
