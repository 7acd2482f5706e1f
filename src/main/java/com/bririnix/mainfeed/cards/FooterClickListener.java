package com.bririnix.mainfeed.cards;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;

/**
 * The footer button of the business conversion unit (BusinessConversionAdapter): opens the switch to a
 * business profile, as a tap on one of the unit's cards does. BusinessConversionAdapter points it at the
 * unit whose rows it built last.
 */
public final class FooterClickListener implements View.OnClickListener {
    /** The footer is not one of the cards, so it opens the flow with no card position. */
    private static final int NO_CARD = -1;

    private final FeedCallbackDelegate callback;
    public FeedItem feedItem;
    public String itemId;

    public FooterClickListener(FeedCallbackDelegate callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.logNetEgo(NO_CARD);
    }
}
