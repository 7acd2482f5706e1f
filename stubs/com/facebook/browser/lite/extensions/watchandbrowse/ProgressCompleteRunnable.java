package com.facebook.browser.lite.extensions.watchandbrowse;

/** SHELL stand-in for com.facebook.browser.lite.extensions.watchandbrowse.ProgressCompleteRunnable. */
public class ProgressCompleteRunnable {
}
