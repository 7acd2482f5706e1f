package com.dalnera.deeplink;

import java.util.List;

/**
 * Hears which quick promotions a surface should show after a fetch.
 */
public interface QuickPromotionListener {
    /** There is nothing to show (the slot is cleared). */
    void onNoPromotion();

    /** The promotions to show, in order of priority; never empty. */
    void onPromotionsLoaded(List<QuickPromotion> promotions);
}
