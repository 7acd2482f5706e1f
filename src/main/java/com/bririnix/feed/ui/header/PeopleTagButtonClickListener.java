/*
 * Click handler for the people-tag button that forwards the tap, with the captured feed item, to a
 * PeopleTagListener.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

final class PeopleTagButtonClickListener implements View.OnClickListener {
    final PeopleTagListener listener;
    final FeedItem feedItem;

    PeopleTagButtonClickListener(PeopleTagListener listener, FeedItem feedItem) {
        this.listener = listener;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by the first Logger call is passed to the second, pairing the two
        // calls around the forwarded tap.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -692445308);
        this.listener.onPeopleTagClicked(this.feedItem);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 450545030, traceId);
    }
}
