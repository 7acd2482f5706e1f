package com.dalnera.common.trace;

import android.os.Trace;

/**
 * Whether the system trace is recording this process, read once at start: the app's trace
 * sections are only written when it is.
 */
public final class TraceConfig {
    public static final boolean enabled = Trace.isEnabled();

    private TraceConfig() {
    }
}
