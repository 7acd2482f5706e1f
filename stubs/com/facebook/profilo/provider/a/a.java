package com.facebook.profilo.provider.a;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's provider of method-entry trace markers (com.facebook.profilo.provider.a.a),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * Its constants are the provider bits that the app's trace calls pass to
 * com.facebook.profilo.logger.Logger.
 */
public final class a extends p {
    /** Provider bit of user-interaction markers (clicks, lifecycle). */
    public static final int b = 1;
    /** Provider bit of the other framework markers. */
    public static final int d = 1 << 1;

    public a() {
        super("java_markers");
    }
}
