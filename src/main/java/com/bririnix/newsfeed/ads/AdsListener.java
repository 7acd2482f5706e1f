/*
 * Passes quick promotion results to the fragment's adapter: the first loaded promotion, or null
 * when there is none.
 */
package com.bririnix.newsfeed.ads;

import java.util.List;

import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.QuickPromotionListener;

final class AdsListener
    implements QuickPromotionListener
{

    AdsListener(NewsfeedYouFragment newsfeedyoufragment)
    {
        owner = newsfeedyoufragment;
    }

    @Override
    public final void onNoPromotion()
    {
        owner.adapter.setQuickPromotion((QuickPromotion)null);
    }

    @Override
    public final void onPromotionsLoaded(List<QuickPromotion> list)
    {
        // Only the first promotion is used, so the list must hold at least one.
        owner.adapter.setQuickPromotion(list.get(0));
    }

    final NewsfeedYouFragment owner;
}
