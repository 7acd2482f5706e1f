package com.facebook.browser.lite.a;

/** SHELL stand-in for com.facebook.browser.lite.a.h. */
public class h {
}
