package com.bririnix.inappbrowser.b;

/**
 * Whoever follows the in-app browser, kept in BrowserState.listener. The app opens links in the
 * device's browser (InAppBrowserLauncher), so no browser event is delivered to it.
 */
public interface BrowserListener {
}
