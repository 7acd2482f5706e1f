package com.facebook.profilo.core;

/**
 * Stand-in for Profilo's trace listener (com.facebook.profilo.core), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * It would hear of each trace that starts and ends.
 */
public interface TraceListener {
    void onTraceStart(long traceId);

    void onTraceStop(long traceId);
}
