package com.facebook.tools.dextr.runtime.wrap;

/**
 * Stand-in for Dextr's runnable wrapper (com.facebook.tools.dextr.runtime.wrap.RunnableWrapper),
 * outside code that no registry serves. The build tool wrapped each Runnable handed to an executor
 * so that a trace could follow it; with no trace here the runnable is handed on as it is.
 */
public final class RunnableWrapper {
    private RunnableWrapper() {
    }

    public static Runnable wrap(Runnable runnable, int callSiteId) {
        return runnable;
    }
}
