package com.facebook.w.a;

import android.os.Handler;
import android.os.Looper;

import com.facebook.video.common.livestreaming.c.d;
import com.facebook.video.common.livestreaming.e;


import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the RTMP streaming engine's streamer (com.facebook.w.a.u), the maker's own streaming
 * code that no registry serves; the engine that encodes and sends video is not rebuilt. Preparing,
 * initializing or starting a stream fails with "Live streaming not available"; stopping reports the
 * stop, and no DVR copy is ever recorded. Events reach the registry's listeners on the main thread.
 */
public final class u implements bi, com.facebook.video.common.livestreaming.i {
    private final com.facebook.video.common.rtmpstreamer.h session;
    private final ad registry;
    private final com.facebook.w.a.b.b config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String state = "IDLE";
    private volatile boolean muted;

    public u(com.facebook.video.common.rtmpstreamer.h session, ad registry, com.facebook.w.a.b.b config) {
        this.session = session;
        this.registry = registry;
        this.config = config;
    }

    /** Prepares a stream with the given settings. */
    @Override
    public void a(d settings) {
        fail("prepare");
    }

    /** Initializes the stream at the given scale. */
    public void a(float scale) {
        fail("initialize");
    }

    /** Starts streaming. */
    public void a() {
        fail("start");
    }

    /** Whether a stream is running. */
    public boolean c() {
        return "STREAMING".equals(state);
    }

    /** Ends the running stream. */
    public void a(boolean stopNow, boolean seal) {
        state = "STOPPED";
    }

    /** The streamer's state, for error reports. */
    public Object d() {
        return state;
    }

    @Override
    public void a(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void E() {
        state = "RELEASED";
    }

    @Override
    public void d(boolean seal) {
        state = "STOPPED";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                registry.c();
            }
        });
    }

    @Override
    public void b(boolean seal) {
        state = "STOPPED";
        final boolean dvr = config.q;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                registry.a(dvr);
            }
        });
    }

    /** Nothing is streamed, so there are no stats to refresh: D() stays null. */
    @Override
    public void c(boolean includeStats) {
    }

    @Override
    public Object D() {
        return null;
    }

    @Override
    public List<e> G() {
        return Collections.emptyList();
    }

    @Override
    public boolean F() {
        return false;
    }

    @Override
    public java.io.File f() {
        return null;
    }

    private void fail(final String step) {
        state = "FAILED";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                registry.b(ad.notAvailable(step));
            }
        });
    }
}
