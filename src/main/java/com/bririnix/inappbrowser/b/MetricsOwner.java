package com.bririnix.inappbrowser.b;

/**
 * The browser page whose load LoadMetrics times. The app opens links in the device's browser
 * (InAppBrowserLauncher), so nothing here asks more of it than its identity.
 */
public interface MetricsOwner {
}
