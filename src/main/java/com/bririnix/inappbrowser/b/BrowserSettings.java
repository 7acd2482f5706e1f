/*
 * Holds one process-wide enabled flag, false until set; getInstance is synchronized so that
 * concurrent first calls share one instance.
 */
package com.bririnix.inappbrowser.b;

public final class BrowserSettings {
    private static BrowserSettings instance;
    public boolean enabled;

    public BrowserSettings() {
        this.enabled = false;
    }

    public static synchronized BrowserSettings getInstance() {
        if (BrowserSettings.instance == null) {
            BrowserSettings.instance = new BrowserSettings();
        }
        return BrowserSettings.instance;
    }
}
