package com.facebook.profilo.core;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.facebook.profilo.a.j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Profilo's trace control (com.facebook.profilo.core.q), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * It keeps the configuration, providers, triggers and listeners it is given; with no recorder,
 * no trace starts.
 */
public final class q {
    private static volatile q sInstance;
    public final Context context;
    public final j config;
    public final String processName;
    public final p[] providers;
    public final SparseArray<h> triggers;
    private final List<TraceListener> listeners = new CopyOnWriteArrayList<>();

    private q(Context context, j config, String processName, p[] providers, SparseArray<h> triggers) {
        this.context = context;
        this.config = config;
        this.processName = processName;
        this.providers = providers;
        this.triggers = triggers;
    }

    /** Sets up trace control for the process; later calls are ignored. */
    public static synchronized void a(Context context, j config, String processName, p[] providers, SparseArray<h> triggers) {
        if (sInstance == null) {
            sInstance = new q(context.getApplicationContext(), config, processName, providers, triggers);
            Log.i("Profilo", "trace recorder not available; " + providers.length + " providers idle");
        }
    }

    /** The process's trace control; set up by a(Context, ...) first. */
    public static q a() {
        return sInstance;
    }

    public void a(TraceListener listener) {
        listeners.add(listener);
    }
}
