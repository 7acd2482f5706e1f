/*
 * Forwards a tap on the appeal (left) button of an appealable overlay to the listener's
 * onAppealRequested with the item captured at construction, between two Logger.a calls where the
 * second takes the first's return value.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

final class AppealButtonClickListener implements View.OnClickListener {
    final FeedItem media;
    final RestrictedMediaListener callback;

    AppealButtonClickListener(RestrictedMediaListener restrictedMediaListener, FeedItem mediaItem) {
        this.callback = restrictedMediaListener;
        this.media = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -854720933);
        this.callback.onAppealRequested(this.media);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1780364183, traceId);
    }
}
