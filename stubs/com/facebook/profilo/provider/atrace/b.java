package com.facebook.profilo.provider.atrace;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's systrace provider (com.facebook.profilo.provider.atrace.b),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class b extends p {
    public b() {
        super("atrace");
    }
}
