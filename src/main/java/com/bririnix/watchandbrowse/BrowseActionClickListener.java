/*
 * Click handler that passes its stored url and the value 2 to WatchAndBrowseActivity.access$2200.
 * The int returned by the first Logger.a call is handed to the second, so the two calls bracket
 * the handler.
 */
package com.bririnix.watchandbrowse;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class BrowseActionClickListener implements View.OnClickListener {
    final String url;
    final WatchAndBrowseActivity activity;

    BrowseActionClickListener(WatchAndBrowseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(a.b, 1, -823908106);
        // This handler differs from BrowseOpenClickListener only in this third argument, which is
        // 2 here and 1 there.
        WatchAndBrowseActivity.access$2200(this.activity, this.url, 2);
        Logger.a(a.b, 2, -668509684, traceCookie);
    }
}
