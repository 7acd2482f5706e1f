/*
 * Feeds quick-promotion results into the inbox adapter: when there is no promotion it clears the
 * adapter's promotion by passing null, and when promotions load it shows only the first one in the
 * list.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

final class SelectionCallback implements QuickPromotionListener {
    final DirectInboxFragment fragment;

    SelectionCallback(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoPromotion() {
        this.fragment.adapter.setPromotion((QuickPromotion) null);
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> list) {
        this.fragment.adapter.setPromotion(list.get(0));
    }
}
