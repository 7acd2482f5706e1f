/*
 * Click handler for the promote button. It passes the captured item, row state, button and sponsor
 * module name to PromotionActions.onSponsoredAction.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class PromoteClickListener implements View.OnClickListener {
    final PromotionActions callbacks;
    final FeedItem media;
    final FeedItemViewState rowState;
    final InsightsHolder holder;
    final SponsoredInfo sponsorInfo;

    PromoteClickListener(PromotionActions callbacks, FeedItem media, FeedItemViewState rowState, InsightsHolder holder, SponsoredInfo sponsorInfo) {
        this.callbacks = callbacks;
        this.media = media;
        this.rowState = rowState;
        this.holder = holder;
        this.sponsorInfo = sponsorInfo;
    }

    @Override
    public final void onClick(View v) {
        // The value returned by the first Logger call is passed as the last argument of the second
        // call. This pairs the two calls around the callback.
        int eventId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1208121944);
        // The holder's promote button is passed as the anchor view. Partner and sponsor names are
        // always null from this listener.
        this.callbacks.onSponsoredAction(this.media, this.rowState, this.holder.promoteButton, this.sponsorInfo.getModuleName(), null, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -782087848, eventId);
    }
}
