package com.facebook.browser.lite.extensions.watchandbrowse;

/** SHELL stand-in for com.facebook.browser.lite.extensions.watchandbrowse.WatchAndInstallJsInterface. */
public class WatchAndInstallJsInterface {
}
