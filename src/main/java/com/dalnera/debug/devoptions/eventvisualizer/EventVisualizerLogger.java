/*
 * Every analytics event is turned into a "module: name" string on the calling thread, and the
 * toast for it is posted to the main looper through one shared handler, so onEvent can be called
 * from any thread.
 */
package com.dalnera.debug.devoptions.eventvisualizer;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsListener;
import com.dalnera.common.app.AppContextHolder;

/**
 * The developer option that shows each analytics event on screen as it is logged: its module
 * and name, in a short toast.
 */
public final class EventVisualizerLogger implements AnalyticsListener {
    private static final EventVisualizerLogger INSTANCE = new EventVisualizerLogger();

    /**
     * Bound to the main looper, so every runnable posted here runs on the main thread, whichever
     * thread logged the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventVisualizerLogger() {
    }

    public static EventVisualizerLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        // The runnable keeps only this string, not the event.
        final String text = event.moduleName + ": " + event.eventName;
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no app context set yet, the event is dropped without a toast.
                if (AppContextHolder.context != null) {
                    Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
