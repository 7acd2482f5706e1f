package com.facebook.profilo.core;

/**
 * Stand-in for Profilo's trace data provider (com.facebook.profilo.core.p), outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 * A provider has a name and is enabled for the traces that ask for it; none records here.
 */
public abstract class p {
    public final String name;
    private volatile boolean enabled;

    protected p(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
