package com.facebook.l;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the maker's spring (com.facebook.l.e), outside code that no registry serves. The
 * spring moves its position (d.a) toward its end value (h) under its configuration (a), as its
 * spring system (a) advances it frame by frame, and tells its listeners as it goes.
 */
public final class e {
    /** A spring's position (a) and speed (b, in units per second). */
    public static final class State {
        public double a;
        public double b;
    }

    private final a system;
    /** The listeners (m), which callers may clear. */
    public final CopyOnWriteArraySet<h> m = new CopyOnWriteArraySet<>();
    /** The configuration. */
    public f a = f.c;
    /** Whether the spring stops at its end value instead of overshooting it. */
    public boolean b;
    /** The current position and speed. */
    public final State d = new State();
    /** The end value. */
    public double h;
    /** The largest speed at which the spring counts as at rest. */
    public double j = 0.005;
    /** The largest distance from the end value at which the spring counts as at rest. */
    public double k = 0.005;
    private double startValue;
    private boolean wasAtRest = true;

    e(a system) {
        this.system = system;
    }

    public e a(f config) {
        this.a = config;
        return this;
    }

    public e a(h listener) {
        m.add(listener);
        return this;
    }

    public e b(h listener) {
        m.remove(listener);
        return this;
    }

    /** Puts the spring at the value, at rest there. */
    public e a(double value) {
        return a(value, true);
    }

    /** Puts the spring at the value; with setAtRest its end value moves there too and it stops. */
    public e a(double value, boolean setAtRest) {
        startValue = value;
        d.a = value;
        system.activate(this);
        for (h listener : m) {
            listener.a(this);
        }
        if (setAtRest) {
            c();
        }
        return this;
    }

    /** The same as a(value, setAtRest), under the name some callers use. */
    public e setCurrentValue(double value, boolean setAtRest) {
        return a(value, setAtRest);
    }

    /** The same as a(listener), under the name some callers use. */
    public e addListener(h listener) {
        return a(listener);
    }

    /** The same as b(endValue), under the name some callers use. */
    public e setEndValue(double endValue) {
        return b(endValue);
    }

    /** Sets the end value that the spring moves toward. */
    public e b(double endValue) {
        if (h == endValue && b()) {
            return this;
        }
        startValue = d.a;
        h = endValue;
        system.activate(this);
        for (h listener : m) {
            listener.d(this);
        }
        return this;
    }

    /** Sets the speed, in units per second. */
    public e c(double velocity) {
        if (velocity == d.b) {
            return this;
        }
        d.b = velocity;
        system.activate(this);
        return this;
    }

    /** Stops the spring where it is. */
    public e c() {
        h = d.a;
        d.b = 0.0;
        return this;
    }

    /** Whether the spring is at rest: slow enough and close enough to its end value. */
    public boolean b() {
        return Math.abs(d.b) <= j && (Math.abs(h - d.a) <= k || a.tension == 0.0);
    }

    private boolean isOvershooting() {
        return a.tension > 0.0 && ((startValue < h && d.a > h) || (startValue > h && d.a < h));
    }

    /** Moves the spring on by seconds; false once it is at rest. */
    boolean advance(double seconds) {
        boolean atRest = b();
        if (atRest && wasAtRest) {
            return false;
        }
        final double step = 0.004;
        double left = seconds;
        while (!atRest && left > 0.0) {
            double dt = Math.min(step, left);
            double acceleration = a.tension * (h - d.a) - a.friction * d.b;
            d.b += acceleration * dt;
            d.a += d.b * dt;
            left -= dt;
            if (b && isOvershooting()) {
                d.a = h;
                d.b = 0.0;
            }
            atRest = b();
        }
        if (atRest) {
            d.a = h;
            d.b = 0.0;
        }
        boolean activated = wasAtRest && !atRest;
        wasAtRest = atRest;
        for (h listener : m) {
            if (activated) {
                listener.c(this);
            }
            listener.a(this);
            if (atRest) {
                listener.b(this);
            }
        }
        // A listener may have set a new end value at rest; the spring then keeps moving.
        return !b();
    }
}
