package com.facebook.browser.lite.b;

/** SHELL stand-in for com.facebook.browser.lite.b.w. */
public class w {
}
