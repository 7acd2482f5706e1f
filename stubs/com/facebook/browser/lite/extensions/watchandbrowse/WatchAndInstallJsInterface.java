package com.facebook.browser.lite.extensions.watchandbrowse;

import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * Stand-in for the page bridge of the watch-and-install extension
 * (com.facebook.browser.lite.extensions.watchandbrowse.WatchAndInstallJsInterface), outside code that no registry serves; the in-app browser itself is not part of this build.
 * The page's install button calls WatchAndInstall.onClick(), which clicks the call to action on
 * the main thread.
 */
public final class WatchAndInstallJsInterface {
    private final View.OnClickListener listener;
    private final View view;

    public WatchAndInstallJsInterface(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @JavascriptInterface
    public void onClick() {
        if (listener != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    listener.onClick(view);
                }
            });
        }
    }
}
