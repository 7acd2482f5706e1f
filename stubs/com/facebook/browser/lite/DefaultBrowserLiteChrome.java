package com.facebook.browser.lite;

/** SHELL stand-in for com.facebook.browser.lite.DefaultBrowserLiteChrome. */
public class DefaultBrowserLiteChrome {
}
