package com.facebook.profilo.a;

/**
 * Stand-in for Profilo's configuration from settings (com.facebook.profilo.a.n), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * It keeps the app's trace settings beside the plain configuration it falls back to.
 */
public final class n extends j {
    public final Object settings;
    public final j fallback;

    public n(Object settings, j fallback) {
        this.settings = settings;
        this.fallback = fallback;
    }
}
