package com.facebook.l;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the maker's spring system (com.facebook.l.a), outside code that no registry serves.
 * It makes springs and, while any of them moves, advances them once a display frame on the main
 * thread's Choreographer.
 */
public class a {
    private final Set<e> springs = Collections.synchronizedSet(new LinkedHashSet<e>());
    private final Set<e> active = Collections.synchronizedSet(new LinkedHashSet<e>());
    private long lastFrameNanos = -1;
    private boolean frameRequested;
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            frameRequested = false;
            double seconds = lastFrameNanos < 0 ? 1.0 / 60.0 : Math.min((frameTimeNanos - lastFrameNanos) / 1e9, 0.064);
            lastFrameNanos = frameTimeNanos;
            for (e spring : active.toArray(new e[0])) {
                if (!spring.advance(seconds)) {
                    active.remove(spring);
                }
            }
            if (active.isEmpty()) {
                lastFrameNanos = -1;
            } else {
                requestFrame();
            }
        }
    };

    /** Makes a spring at 0, at rest. */
    public e a() {
        e spring = new e(this);
        springs.add(spring);
        return spring;
    }

    /** Every spring that this system made. */
    public Collection<e> b() {
        return Collections.unmodifiableSet(springs);
    }

    void activate(e spring) {
        active.add(spring);
        requestFrame();
    }

    private void requestFrame() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::requestFrame);
        } else if (!frameRequested) {
            frameRequested = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }
}
