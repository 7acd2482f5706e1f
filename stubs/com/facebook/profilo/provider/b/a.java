package com.facebook.profilo.provider.b;

import com.facebook.profilo.core.p;

/**
 * Stand-in for one of Profilo's trace providers (com.facebook.profilo.provider.b.a),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class a extends p {
    public a() {
        super("other");
    }
}
