package com.facebook.browser.lite.model;

/** SHELL stand-in for com.facebook.browser.lite.model.BrowserModel. */
public class BrowserModel {
}
