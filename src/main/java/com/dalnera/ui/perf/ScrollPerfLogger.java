package com.dalnera.ui.perf;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the frames a screen's view draws and how many of them came late (more than two 60 Hz
 * frames after the one before), from register to unregister, leaving out the frames drawn while
 * the screen shows its loading state, and logs the counts under the screen's name when it is
 * unregistered.
 */
public final class ScrollPerfLogger {
    static final String TAG = "ScrollPerf";
    /** Two frames at 60 Hz: a longer gap between draws is a dropped frame. */
    static final long LATE_FRAME_MS = 33L;

    private final Map<View, Tracker> trackers = new HashMap<>();

    /** Starts counting the frames of view under name; a view registered again starts over. */
    public void register(View view, String name) {
        if (view == null) {
            return;
        }
        unregister(view);
        Tracker tracker = new Tracker(name);
        this.trackers.put(view, tracker);
        view.getViewTreeObserver().addOnDrawListener(tracker);
    }

    public void setMode(View view, ScrollPerfMode mode) {
        Tracker tracker = this.trackers.get(view);
        if (tracker != null) {
            tracker.mode = mode;
        }
    }

    /** While the view shows its loading state, its frames are not counted (they are no scroll). */
    public void updateState(View view, com.dalnera.ui.state.ViewState state) {
        Tracker tracker = this.trackers.get(view);
        if (tracker != null) {
            tracker.loading = state == com.dalnera.ui.state.ViewState.LOADING;
        }
    }

    /** Stops counting and logs what was counted. */
    public void unregister(View view) {
        Tracker tracker = view == null ? null : this.trackers.remove(view);
        if (tracker == null) {
            return;
        }
        view.getViewTreeObserver().removeOnDrawListener(tracker);
        if (tracker.frames > 0) {
            Log.i(TAG, tracker.name + " (" + tracker.mode + "): " + tracker.frames + " frames, " + tracker.lateFrames + " late");
        }
    }

    static final class Tracker implements ViewTreeObserver.OnDrawListener {
        final String name;
        ScrollPerfMode mode = ScrollPerfMode.DEFAULT;
        int frames;
        int lateFrames;
        boolean loading;
        private long lastFrameMs;

        Tracker(String name) {
            this.name = name;
        }

        @Override
        public void onDraw() {
            long now = SystemClock.uptimeMillis();
            if (this.loading) {
                this.lastFrameMs = 0;
                return;
            }
            if (this.lastFrameMs != 0 && now - this.lastFrameMs > LATE_FRAME_MS) {
                this.lateFrames++;
            }
            this.lastFrameMs = now;
            this.frames++;
        }
    }
}
