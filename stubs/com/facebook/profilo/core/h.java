package com.facebook.profilo.core;

/**
 * Stand-in for Profilo's trace trigger (com.facebook.profilo.core.h), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * A trigger decides whether a trace that a part of the app asks for may start.
 */
public interface h {
    boolean a(long traceId, Object context);
}
