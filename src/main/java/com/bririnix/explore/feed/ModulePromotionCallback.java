package com.bririnix.explore.feed;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

final class ModulePromotionCallback implements QuickPromotionListener {

    final ExploreModuleFragment owner;

    ModulePromotionCallback(ExploreModuleFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onNoPromotion() {
        owner.promotionAdapter.setPromotion((QuickPromotion) null);
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> list) {
        // Expects a non-empty list, because get(0) throws on an empty one. Only the first
        // promotion is shown.
        owner.promotionAdapter.setPromotion(list.get(0));
    }
}
