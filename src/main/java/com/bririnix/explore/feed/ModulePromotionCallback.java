/*
 * Applies quick promotion results to the grid adapter: the first loaded promotion is shown, and
 * the no-promotion callback clears it by setting null.
 */
package com.bririnix.explore.feed;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

import java.util.List;

final class ModulePromotionCallback implements QuickPromotionListener {

    final ExploreGridFragment owner;

    ModulePromotionCallback(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onNoPromotion() {
        owner.gridAdapter.setPromotion((QuickPromotion) null);
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> list) {
        // Only the first promotion is used; any others in the list are ignored.
        owner.gridAdapter.setPromotion(list.get(0));
    }
}
