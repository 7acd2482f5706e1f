package com.facebook.profilo.provider.a;

/**
 * Stand-in for Profilo's provider of method-entry trace markers (com.facebook.profilo.provider.a.a),
 * outside code that no registry serves. Its constants are the provider bits that the app's trace
 * calls pass to com.facebook.profilo.logger.Logger.
 */
public final class a {
    /** Provider bit of user-interaction markers (clicks, lifecycle). */
    public static final int b = 1;
    /** Provider bit of the other framework markers. */
    public static final int d = 1 << 1;
}
