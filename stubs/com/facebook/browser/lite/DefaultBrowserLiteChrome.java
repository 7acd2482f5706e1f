package com.facebook.browser.lite;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for one theme of the in-app browser's toolbar (com.facebook.browser.lite.DefaultBrowserLiteChrome),
 * outside code that no registry serves; the in-app browser itself is not part of this build.
 */
public class DefaultBrowserLiteChrome extends BrowserChrome {
    public DefaultBrowserLiteChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
