/*
 * Callbacks that the insights row uses for the insights link, promotion prompts tied to a tooltip
 * id, and the sponsored or promote button tap.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface PromotionActions {
    void onInsightsClicked(FeedItem feedItem);

    void onPromotionAction(FeedItem feedItem, FeedItemViewState state, View anchor, int id);

    void onSponsoredAction(FeedItem feedItem, FeedItemViewState state, View anchor, String moduleName, String partnerName, String sponsorName);
}
