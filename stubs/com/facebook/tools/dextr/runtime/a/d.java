package com.facebook.tools.dextr.runtime.a;

/**
 * Stand-in for Dextr's runnable wrapper (com.facebook.tools.dextr.runtime.a.d), outside code that
 * no registry serves. The build tool wrapped each Runnable handed to an executor so that a trace
 * could follow it; with no trace here the runnable is handed on as it is.
 */
public final class d {
    private d() {
    }

    /** Returns the runnable to run in place of the given one. */
    public static Runnable a(Runnable runnable, int callSiteId) {
        return runnable;
    }
}
