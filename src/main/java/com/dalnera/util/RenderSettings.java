package com.dalnera.util;

/**
 * Whether the render oracle may skip rendering a video, as the server configured it; null while
 * the server has not said.
 */
public final class RenderSettings {
    public Boolean enabled;

    /** The configured value, or the given default while there is none. */
    public final boolean isEnabled(boolean defaultValue) {
        return this.enabled != null ? this.enabled.booleanValue() : defaultValue;
    }
}
