package com.facebook.r.a;

/**
 * Stand-in for the maker's flow definition (com.facebook.r.a.i), outside code that no registry
 * serves: a named flow, such as the consent flow, whose points the flow logger logs.
 */
public final class i {
    private final String name;

    public i(String name) {
        this.name = name;
    }

    /** The flow's name, as the loggers write it. */
    @Override
    public String toString() {
        return name;
    }
}
