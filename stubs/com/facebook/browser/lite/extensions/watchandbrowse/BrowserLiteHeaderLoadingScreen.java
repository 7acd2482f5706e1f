package com.facebook.browser.lite.extensions.watchandbrowse;

/** SHELL stand-in for com.facebook.browser.lite.extensions.watchandbrowse.BrowserLiteHeaderLoadingScreen. */
public class BrowserLiteHeaderLoadingScreen {
}
