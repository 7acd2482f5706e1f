package com.facebook.profilo.core;

/**
 * Stand-in for Profilo's trace starter (com.facebook.profilo.core.d), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * d is null until a recorder exists, so callers that check it start no trace.
 */
public final class d {
    public static volatile d d;

    /** Starts a trace for the trigger; false, as no trace can start here. */
    public boolean a(int trigger, Object context, int traceId) {
        return false;
    }
}
