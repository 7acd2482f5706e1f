package com.facebook.u.a.c;

/**
 * Stand-in for the failure of a segmented upload (com.facebook.u.a.c.c), outside code that no
 * registry serves.
 */
public class c extends Exception {
    public c(String message) {
        super(message);
    }

    public c(String message, Throwable cause) {
        super(message, cause);
    }
}
