package com.facebook.profilo.provider.systemcounters;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's system counter provider (com.facebook.profilo.provider.systemcounters.SystemCounterThread),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class SystemCounterThread extends p {
    public SystemCounterThread() {
        super("system_counters");
    }
}
