package com.facebook.browser.lite.extension;

/** SHELL stand-in for com.facebook.browser.lite.extension.BrowserLiteExtension. */
public class BrowserLiteExtension {
}
