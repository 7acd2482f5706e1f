package com.facebook.browser.lite;

/** SHELL stand-in for com.facebook.browser.lite.BrowserChrome. */
public class BrowserChrome {
}
