package com.facebook.browser.lite.extension;

import com.facebook.browser.lite.webview.BrowserLiteWebView;

/**
 * Stand-in for the in-app browser's WebView listener (com.facebook.browser.lite.extension.WebViewListener),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public interface WebViewListener {
    void onWebViewCreated(BrowserLiteWebView webView);

    void onWebViewAdded(BrowserLiteWebView webView, BrowserLiteWebView previous);
}
