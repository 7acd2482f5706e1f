package com.facebook.d.e;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.e.b), outside code that no
 * registry serves. The event that metrics are reported into.
 */
public interface b {
    void putDouble(String key, double value);

    void putLong(String key, long value);

    void putString(String key, String value);

    /** Starts a new event of this name. */
    void startEvent(String name);
}
