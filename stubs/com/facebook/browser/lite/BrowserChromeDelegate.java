package com.facebook.browser.lite;

/**
 * Stand-in for what the in-app browser's toolbar acts on (com.facebook.browser.lite.BrowserChromeDelegate),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public interface BrowserChromeDelegate {
}
