/*
 * Turns stream listener events into exactly one answer to the prepare callback, racing a
 * main-thread timeout against the stream's own answer. The constructor arms the timeout.
 * Initialization, a stream error or the timeout then each go through finish, and only the first of
 * them to get there acts. finish also removes the pending timeout, so it cannot fire after a real
 * answer. Every other listener event is ignored.
 */
package com.bririnix.video.live.streaming.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.dalnera.common.async.CompletionCallback;
import com.facebook.video.common.livestreaming.LiveStreamingError;

import java.util.concurrent.TimeoutException;

/**
 * Watches the prepare step of a live broadcast (LiveBroadcastSession.prepare) as one of the
 * stream's listeners: the stream's initialization completes the callback, a stream failure fails
 * it, and so does no answer within the configured time (ms; stopBroadcast cancels the wait). The
 * callback hears once.
 */
final class SavePickerFragment implements com.facebook.w.a.bb {
    /**
     * Bound to the main looper, so the timeout Runnable runs on the main thread whichever thread
     * builds this watcher.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fail(new TimeoutException("Live stream prepare timed out"));
        }
    };
    private final CompletionCallback callback;
    private final LiveBroadcastLogger logger;
    private boolean done;

    SavePickerFragment(int timeoutMs, CompletionCallback callback, LiveBroadcastLogger logger) {
        this.callback = callback;
        this.logger = logger;
        // A timeout of zero or less arms no timer, leaving only the stream's events to end the
        // wait. With 5000, a TimeoutException is reported after 5 s without an answer.
        if (timeoutMs > 0) {
            this.handler.postDelayed(this.runnable, timeoutMs);
        }
    }

    /**
     * Synchronized so that when callers race, exactly one gets true and every later call gets
     * false.
     */
    private synchronized boolean finish() {
        if (this.done) {
            return false;
        }
        this.done = true;
        // Removing the timer here means a success or a stream error also stops a later timeout
        // from running.
        this.handler.removeCallbacks(this.runnable);
        return true;
    }

    private void fail(Exception error) {
        if (finish()) {
            this.logger.logEvent("prepareWatcherFailed", String.valueOf(error));
            this.callback.onFailure(error);
        }
    }

    /** The stream is initialized with its size: prepared. */
    @Override
    public void a(Pair<Integer, Integer> streamSize) {
        if (finish()) {
            this.callback.onComplete();
        }
    }

    @Override
    public void b(LiveStreamingError error) {
        // A cause that is already an Exception is reported as it is. Any other cause, including
        // null, is wrapped in a new Exception built from the error's domain and full description,
        // with that cause attached.
        fail(error.a instanceof Exception ? (Exception) error.a : new Exception(error.domain + ": " + error.fullDescription, error.a));
    }

    /**
     * The remaining listener events do not bear on preparation and do nothing.
     */
    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a(boolean wasDvrEnabled, Exception exception) {
    }

    @Override
    public void a(LiveStreamingError warning) {
    }

    @Override
    public void a(long timestamp) {
    }

    @Override
    public void b(long position) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(int elapsedSeconds) {
    }

    @Override
    public void a(boolean video, int bitrate) {
    }

    @Override
    public void a(String streamInfo) {
    }

    @Override
    public void a(int lagState) {
    }
}
