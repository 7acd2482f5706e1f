package com.facebook.browser.lite.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the in-app browser's WebView (com.facebook.browser.lite.webview.BrowserLiteWebView),
 * outside code that no registry serves; the in-app browser itself is not part of this build. It is a plain WebView.
 */
public class BrowserLiteWebView extends WebView {
    public BrowserLiteWebView(Context context) {
        super(context);
    }
}
