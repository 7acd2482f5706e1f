package com.bririnix.feed.common;

import android.content.res.Resources;

import com.bririnix.android.R;

/**
 * Sizes and flags of the suggested-users carousel in feed: the width of its cards and which badge
 * marks a new suggestion.
 */
public final class FeedEventLogger {
    /**
     * Whether a new suggestion whose long impression was seen shows the small dot instead of the
     * "new" label (and skips the delayed impression that records that long impression).
     */
    public static boolean useSmallNewBadge;

    private FeedEventLogger() {
    }

    /**
     * The width of one card: two and a half cards with their gaps fill the screen, so the third
     * one peeks in at the edge.
     */
    public static int getCardWidth(Resources resources, int screenWidth) {
        int spacing = resources.getDimensionPixelSize(R.dimen.card_spacing);
        return Math.round((screenWidth - 3 * spacing) / 2.5f);
    }
}
