package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's effect session config (com.facebook.ah.d.ak), outside code that no
 * registry serves: the effect request (a, null for the empty config that clears the effect), made
 * for a camera controller.
 */
public final class ak {
    public final x a;

    public ak() {
        this.a = null;
    }

    public ak(x request, Object controller) {
        this.a = request;
    }
}
