/*
 * Checked exception with an optional message for filter failures.
 */
package com.bririnix.filterkit.filter;

public final class FilterException extends Exception {
    public FilterException() {
    }

    public FilterException(String message) {
        super(message);
    }
}
