/*
 * Receives CTA row and chevron clicks with the item, its view state and the CTA text view.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface CtaClickHandler {
    void onCtaClick(FeedItem feedItem, FeedItemViewState feedItemViewState, View view);
}
