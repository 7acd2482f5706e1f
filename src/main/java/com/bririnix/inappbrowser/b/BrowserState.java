/*
 * Static, process-wide slots for a browser listener and load metrics.
 */
package com.bririnix.inappbrowser.b;

public final class BrowserState {
    public static BrowserListener listener;
    public static LoadMetrics metrics;
}
