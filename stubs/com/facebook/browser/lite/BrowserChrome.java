package com.facebook.browser.lite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the in-app browser's toolbar (com.facebook.browser.lite.BrowserChrome), outside code that no registry serves; the in-app browser itself is not part of this build.
 * It is a plain frame that reports whether it shows and keeps the delegate it acts for.
 */
public abstract class BrowserChrome extends FrameLayout {
    protected BrowserChromeDelegate delegate;

    public BrowserChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChromeVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setBrowserChromeDelegate(BrowserChromeDelegate delegate) {
        this.delegate = delegate;
    }
}
