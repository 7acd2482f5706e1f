/*
 * Handles a view click by making two Logger calls, the second receiving the token returned by the
 * first.
 */
package com.bririnix.mainfeed.feedloader;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class TraceClickListener implements View.OnClickListener {
    final FeedHost parent;

    TraceClickListener(FeedHost parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b,
                1, 608580054);

        Logger.a(com.facebook.profilo.provider.a.a.b,
                2, -712529105, token);
    }
}
