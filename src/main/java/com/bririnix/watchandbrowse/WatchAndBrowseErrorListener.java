/*
 * Adapter that forwards each error code and description it receives through a(int, String)
 * unchanged to WatchAndBrowseActivity.r$0 for its activity.
 */
package com.bririnix.watchandbrowse;

import com.facebook.browser.lite.ae;

final class WatchAndBrowseErrorListener implements ae {
    final WatchAndBrowseActivity activity;

    WatchAndBrowseErrorListener(WatchAndBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int error, String description) {
        WatchAndBrowseActivity.r$0(this.activity, error, description);
    }
}
