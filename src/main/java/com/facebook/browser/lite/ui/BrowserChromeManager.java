/*
 * Inflates up to two browser chrome views from view stubs, choosing the chrome class by theme
 * string, and gives both the same delegate. The primary chrome is brought to the front.
 * getVisibleChrome returns the primary if it is visible, otherwise the secondary if it is visible,
 * otherwise null.
 */
package com.facebook.browser.lite.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewStub;

import com.facebook.browser.lite.BrowserChrome;
import com.facebook.browser.lite.BrowserChromeDelegate;
import com.facebook.browser.lite.DefaultBrowserLiteChrome;
import com.facebook.browser.lite.MessengerLiteChrome;
import com.facebook.browser.lite.WatchAndBrowseChrome;

public final class BrowserChromeManager {
    public static String messengerPlatformTheme = "THEME_MESSENGER_PLATFORM_IAB";
    public static String watchAndBrowseTheme = "watch_and_browse";
    public static String defaultTheme = "default";
    public BrowserChrome primaryChrome;
    public BrowserChrome secondaryChrome;
    private boolean chromeFlag = false;
    public BrowserChromeDelegate delegate;

    public BrowserChromeManager(BrowserChromeDelegate browserChromeDelegate) {
        this.delegate = browserChromeDelegate;
    }

    public final BrowserChrome getVisibleChrome() {
        // The primary wins whenever both are visible.
        if (this.primaryChrome != null && this.primaryChrome.isChromeVisible()) {
            return this.primaryChrome;
        }
        if (this.secondaryChrome == null || !this.secondaryChrome.isChromeVisible()) {
            return null;
        }
        return this.secondaryChrome;
    }

    public final void inflateChrome(ViewStub viewStub, String theme) {
        if (messengerPlatformTheme.equals(theme)) {
            // Each cast throws ClassCastException if the stub's layout does not inflate the
            // expected chrome class.
            this.primaryChrome = (MessengerLiteChrome) viewStub.inflate();
        } else if (watchAndBrowseTheme.equals(theme)) {
            this.primaryChrome = (WatchAndBrowseChrome) viewStub.inflate();
            // Only the primary watch-and-browse chrome gets an opaque black background (-16777216
            // is 0xFF000000). The secondary keeps its own.
            this.primaryChrome.setBackground(new ColorDrawable(-16777216));
        } else {
            // Any other theme, including null, falls back to the default chrome, since
            // equals(null) is false.
            this.primaryChrome = (DefaultBrowserLiteChrome) viewStub.inflate();
        }
        this.primaryChrome.setBrowserChromeDelegate(this.delegate);
        // Moves the primary chrome above its siblings in its parent's drawing order.
        this.primaryChrome.bringToFront();
    }

    /**
     * The second chrome, shown when the primary one is hidden: inflated by theme like the primary
     * one and handed the same delegate.
     */
    public final void inflateSecondaryChrome(ViewStub viewStub, String theme) {
        if (messengerPlatformTheme.equals(theme)) {
            this.secondaryChrome = (MessengerLiteChrome) viewStub.inflate();
        } else if (watchAndBrowseTheme.equals(theme)) {
            this.secondaryChrome = (WatchAndBrowseChrome) viewStub.inflate();
        } else {
            this.secondaryChrome = (DefaultBrowserLiteChrome) viewStub.inflate();
        }
        this.secondaryChrome.setBrowserChromeDelegate(this.delegate);
    }
}
