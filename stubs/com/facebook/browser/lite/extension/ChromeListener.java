package com.facebook.browser.lite.extension;

/**
 * Stand-in for the in-app browser's title and address listener
 * (com.facebook.browser.lite.extension.ChromeListener), outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public interface ChromeListener {
    void onTitleChanged(String title);

    void onUrlChanged(String url);
}
