package com.facebook.ah.d;

import android.content.Context;

import com.facebook.gputimer.GPUTimerImpl;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the AR engine's orchestrator (com.facebook.ah.d.ah), outside code that no registry
 * serves; the native AR engine is not rebuilt, so no effect is drawn. The app sets the GPU timer
 * (g) and the handle (h) that would time each engine frame.
 */
public final class ah {
    public GPUTimerImpl g;
    public int h = -1;

    public ah(ai config, Context context, ScheduledExecutorService executor, Object serviceHost, List dependencies) {
    }
}
