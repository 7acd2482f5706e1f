package com.facebook.browser.lite.extension;

import android.webkit.WebView;

/**
 * Stand-in for the in-app browser's page listener (com.facebook.browser.lite.extension.PageListener),
 * outside code that no registry serves: an extension is told when a page finished loading in a web
 * view and when the whole load completed. The in-app browser is not available here, so no browser
 * calls it.
 */
public interface PageListener {
    void onPageFinished(WebView webView);

    void onPageLoadCompleted();
}
