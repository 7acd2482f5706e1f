/*
 * Click handler that calls WatchAndBrowseActivity.r$0 with the value 1 and a null description.
 * WatchAndBrowseErrorListener uses the same entry point to pass an error code and its description.
 */
package com.bririnix.watchandbrowse;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class BrowseRetryClickListener implements View.OnClickListener {
    final WatchAndBrowseActivity activity;

    BrowseRetryClickListener(WatchAndBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(a.b, 1, 146807723);
        WatchAndBrowseActivity.r$0(this.activity, 1, null);
        Logger.a(a.b, 2, -269371284, traceCookie);
    }
}
