package com.facebook.browser.lite.extensions.watchandbrowse;

import android.view.View;

/**
 * Stand-in for the watch-and-browse step run once a page has loaded
 * (com.facebook.browser.lite.extensions.watchandbrowse.ProgressCompleteRunnable), outside code that no registry serves; the in-app browser itself is not part of this build.
 * It hides the header loading screen.
 */
public final class ProgressCompleteRunnable implements Runnable {
    private final WatchAndBrowseExtension extension;

    public ProgressCompleteRunnable(WatchAndBrowseExtension extension) {
        this.extension = extension;
    }

    @Override
    public void run() {
        if (extension.headerLoadingScreen != null) {
            extension.headerLoadingScreen.setVisibility(View.GONE);
        }
    }
}
