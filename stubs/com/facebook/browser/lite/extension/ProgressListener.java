package com.facebook.browser.lite.extension;

/**
 * Stand-in for the in-app browser's page progress listener
 * (com.facebook.browser.lite.extension.ProgressListener), outside code that no registry serves: an
 * extension is told the load progress (0..100) and says whether it shows its own progress bar. The
 * in-app browser is not available here, so no browser calls it.
 */
public interface ProgressListener {
    void onProgressChanged(int progress);

    boolean isProgressBarShown();
}
