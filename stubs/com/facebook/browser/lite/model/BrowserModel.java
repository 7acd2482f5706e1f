package com.facebook.browser.lite.model;

/**
 * Stand-in for the in-app browser's page model (com.facebook.browser.lite.model.BrowserModel),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public final class BrowserModel {
}
