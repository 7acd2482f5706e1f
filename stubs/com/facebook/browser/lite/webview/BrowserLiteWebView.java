package com.facebook.browser.lite.webview;

/** SHELL stand-in for com.facebook.browser.lite.webview.BrowserLiteWebView. */
public class BrowserLiteWebView {
}
