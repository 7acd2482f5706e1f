/*
 * Watches a view's window attachment to run a frame-stall poll. attach registers this tracker as
 * the view's listener, onViewAttachedToWindow starts a Timer that runs FrameTimerTask every
 * pollIntervalMs, and detaching from the window cancels it. The renderer writes lastFrameTime on
 * each frame; FrameTimerTask reads it, flips thresholdExceeded and calls notifyFrameStall or
 * notifyFrameResume. Those fan out to every registered StreamOwnerRef whose session has an event
 * listener, posting one task per owner to BackgroundExecutor. The listener set is locked on its
 * own monitor because both the caller's thread and the timer thread use it.
 */
package com.bririnix.igrtc.webrtc;

import android.view.View;

import com.bririnix.igrtc.codec.TimedEventTask;
import com.bririnix.igrtc.codec.TimedMessageTask;
import com.bririnix.video.common.SessionEventForwarder;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.events.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public final class AttachStateTracker implements View.OnAttachStateChangeListener {
    /**
     * Elapsed-realtime millis of the last rendered frame, or 0 when there is none; FrameTimerTask
     * skips its check while this is 0 or less.
     */
    public long lastFrameTime;
    private View attachedView;
    private Timer pollTimer;
    /**
     * Raw set of StreamOwnerRef; every access locks on the set itself.
     */
    final Set listeners;
    private final EventBus eventBus;
    /**
     * Serves as both the timer period and the stall threshold: a gap since lastFrameTime of at
     * least this long counts as a stall.
     */
    public final long pollIntervalMs;
    /**
     * True from the first tick that sees a stall until the tick that sees frames again; the timer
     * task reads and writes it.
     */
    public boolean thresholdExceeded;

    public AttachStateTracker(long pollIntervalMs) {
        super();
        this.listeners = new HashSet();
        this.eventBus = EventBus.INSTANCE;
        this.pollIntervalMs = pollIntervalMs;
    }

    public final void detach() {
        if(this.attachedView != null) {
            this.attachedView.removeOnAttachStateChangeListener(this);
            this.attachedView = null;
            if(this.pollTimer != null) {
                this.pollTimer.cancel();
                this.pollTimer = null;
            }
        }

        // Listeners are cleared even when no view was attached.
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    public final void attach(View v) {
        // Re-attaching goes through detach, which also clears the listeners, so add listeners
        // after attach.
        if(this.attachedView != null) {
            this.detach();
        }

        this.attachedView = v;
        this.attachedView.addOnAttachStateChangeListener(this);
    }

    public final void addListener(StreamOwnerRef owner) {
        synchronized (this.listeners) {
            this.listeners.add(owner);
        }
    }

    static void notifyFrameStall(AttachStateTracker tracker, long stallDurationMs) {
        synchronized (tracker.listeners) {
            for (Object listener : tracker.listeners) {
                StreamOwnerRef ownerRef = (StreamOwnerRef) listener;
                SessionEventForwarder forwarder = ownerRef.owner.session.rtcSession.eventListener;
                String trackId = ownerRef.owner.trackId;
                // Owners whose session has no event listener are skipped rather than queued.
                if (forwarder != null) {
                    BackgroundExecutor.execute(new TimedEventTask(forwarder, trackId, stallDurationMs));
                }
            }
        }
    }

    static void notifyFrameResume(AttachStateTracker tracker, long stallDurationMs) {
        synchronized (tracker.listeners) {
            for (Object listener : tracker.listeners) {
                StreamOwnerRef ownerRef = (StreamOwnerRef) listener;
                SessionEventForwarder forwarder = ownerRef.owner.session.rtcSession.eventListener;
                String trackId = ownerRef.owner.trackId;
                if (forwarder != null) {
                    BackgroundExecutor.execute(new TimedMessageTask(forwarder, trackId, stallDurationMs));
                }
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Polling starts at once (delay 0); onViewDetachedFromWindow cancels this timer.
        this.pollTimer = new Timer();
        this.pollTimer.scheduleAtFixedRate(new FrameTimerTask(this), 0, this.pollIntervalMs);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if(this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }

        // Resetting to 0 keeps the next timer quiet until a fresh frame is rendered.
        this.lastFrameTime = 0;
    }
}
