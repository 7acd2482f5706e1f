package com.bririnix.mainfeed.feedloader;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

/**
 * Puts the quick promotion that the feed's megaphone surface fetched into the feed (the first of
 * priority), or clears it.
 */
final class MegaphoneCallback implements QuickPromotionListener {
    final MainFeedFragment fragment;

    MegaphoneCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoPromotion() {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.setQuickPromotion(null);
        }
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> promotions) {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.setQuickPromotion(promotions.get(0));
        }
    }
}
