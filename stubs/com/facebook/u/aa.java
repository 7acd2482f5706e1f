package com.facebook.u;

/**
 * Stand-in for the upload library's failure (com.facebook.u.aa), outside code that no registry
 * serves: an upload that did not complete, with the reason and the cause.
 */
public class aa extends Exception {
    public aa(String message) {
        super(message);
    }

    public aa(String message, Throwable cause) {
        super(message, cause);
    }
}
