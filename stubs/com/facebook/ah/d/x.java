package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's effect request (com.facebook.ah.d.x), outside code that no registry
 * serves: the arguments of the effect to load (a).
 */
public final class x {
    public final w a;

    public x(w args) {
        this.a = args;
    }
}
