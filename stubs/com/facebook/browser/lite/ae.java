package com.facebook.browser.lite;

/**
 * Stand-in for the in-app browser's page-error listener (com.facebook.browser.lite.ae),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public interface ae {
    /** A page failed to load, with the WebView's error code and description. */
    void a(int errorCode, String description);
}
