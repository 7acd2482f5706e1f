/*
 * Click handler that passes its stored url and the value 1 to WatchAndBrowseActivity.access$2200.
 * The int returned by the first Logger.a call is handed to the second, so the two calls bracket
 * the handler.
 */
package com.bririnix.watchandbrowse;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class BrowseOpenClickListener implements View.OnClickListener {
    final String url;
    final WatchAndBrowseActivity activity;

    BrowseOpenClickListener(WatchAndBrowseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(a.b, 1, 330525216);
        // The third argument, 1, is the only difference from BrowseActionClickListener, which
        // passes 2 to the same method.
        WatchAndBrowseActivity.access$2200(this.activity, this.url, 1);
        Logger.a(a.b, 2, -1434883754, traceCookie);
    }
}
