package com.facebook.browser.lite;

/** SHELL stand-in for com.facebook.browser.lite.ae. */
public interface ae {
}
