package com.facebook.profilo.core.a;

/**
 * Stand-in for Profilo's switch for tracing across the app's processes (com.facebook.profilo.core.a.a),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class a {
    public static volatile boolean a;

    private a() {
    }
}
