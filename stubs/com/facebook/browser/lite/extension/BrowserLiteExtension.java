package com.facebook.browser.lite.extension;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.browser.lite.ui.BrowserChromeManager;

/**
 * Stand-in for the in-app browser's extension base (com.facebook.browser.lite.extension.BrowserLiteExtension),
 * outside code that no registry serves; the in-app browser itself is not part of this build. An extension is given the browser's intent, activity, host,
 * controller and toolbar manager, and is initialised and reset with it.
 */
public abstract class BrowserLiteExtension {
    /** The browser activity's view parts that an extension lays out. */
    public interface Host {
        void setChromeVisibility(int visibility);

        ViewGroup getWebViewContainer();

        ViewGroup getContentView();

        void onHeaderLoadingFinished();
    }

    /** The browser's actions that an extension starts. */
    public interface Controller {
        void onWatchAndInstall();
    }

    protected Intent intent;
    protected Activity activity;
    protected Host host;
    protected Controller controller;
    protected BrowserChromeManager chromeManager;

    public abstract void initialize();

    /** Sets up the toolbar; true when the extension did. */
    public boolean setUpChrome() {
        return false;
    }

    /** Clears the extension's state for the next page session. */
    public void reset() {
    }
}
