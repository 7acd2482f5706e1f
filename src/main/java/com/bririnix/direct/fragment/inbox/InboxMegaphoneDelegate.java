package com.bririnix.direct.fragment.inbox;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

/**
 * Puts the quick promotion that the inbox header surface fetched into the inbox list (the first
 * of priority), or clears it.
 */
final class InboxMegaphoneDelegate implements QuickPromotionListener {
    final DirectInboxFragment fragment;

    InboxMegaphoneDelegate(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoPromotion() {
        if (this.fragment.inboxAdapter != null) {
            this.fragment.inboxAdapter.setPromotion(null);
        }
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> promotions) {
        if (this.fragment.inboxAdapter != null) {
            this.fragment.inboxAdapter.setPromotion(promotions.get(0));
        }
    }
}
