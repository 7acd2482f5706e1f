package com.facebook.browser.lite.m;

/** SHELL stand-in for com.facebook.browser.lite.m.f. */
public class f {
}
