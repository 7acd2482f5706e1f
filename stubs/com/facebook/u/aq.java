package com.facebook.u;

/**
 * Stand-in for the upload library's result (com.facebook.u.aq), outside code that no registry
 * serves: the handle (a) under which the upload host keeps what was sent.
 */
public final class aq {
    public final String a;

    public aq(String handle) {
        this.a = handle;
    }
}
