package com.facebook.profilo.b;

import com.facebook.profilo.core.h;

/**
 * Stand-in for Profilo's trigger of traces asked for by hand (com.facebook.profilo.b.c), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * It lets every asked trace start.
 */
public final class c implements h {
    @Override
    public boolean a(long traceId, Object context) {
        return true;
    }
}
