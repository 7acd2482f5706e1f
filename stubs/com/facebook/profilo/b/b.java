package com.facebook.profilo.b;

import com.facebook.profilo.core.h;

/**
 * Stand-in for Profilo's trigger of traces that a perf marker asks for (com.facebook.profilo.b.b),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build. It lets every asked trace start.
 */
public final class b implements h {
    @Override
    public boolean a(long traceId, Object context) {
        return true;
    }
}
