package com.facebook.acra;

/**
 * Stand-in for the maker's crash-report field provider (com.facebook.acra.p), outside code that no
 * registry serves: it gives a field's value when a report is made.
 */
public interface p {
    String a();
}
