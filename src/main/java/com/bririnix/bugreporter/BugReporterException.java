/*
 * Checked exception for bug reporter errors, holding just a detail message.
 */
package com.bririnix.bugreporter;

public final class BugReporterException extends Exception {
    public BugReporterException(String detailMessage) {
        super(detailMessage);
    }
}
